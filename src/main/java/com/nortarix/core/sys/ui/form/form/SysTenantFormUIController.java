/*
 * Load and save endpoints for the tenant form. GET delegates the lookup by id to a fresh
 * SysTenantFormUI, and POST binds the body and has that object save itself within a transaction.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.web.Result;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Form表单 租户
 */
@RestController
@RequestMapping("/ui/form/41dcefe8bf9c7972facc321b040fcc3b")
public class SysTenantFormUIController {
    /**
     * 根据id获取信息
     *
     * @param id 主键值
     * @return Result
     */
    @GetMapping
    public Result query(long id) {
        // id is a primitive long, so it cannot bind to null, and the result of query is wrapped in
        // a success Result.
        SysTenantFormUI sysTenantFormUI = new SysTenantFormUI();
        return Result.success(sysTenantFormUI.query(id));
    }

    /**
     * 新增或修改 SysTenantFormUI
     *
     * @param sysTenantFormUI 修改的对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysTenantFormUI sysTenantFormUI) {
        // No checks are added here; a runtime exception from save rolls back the transaction.
        sysTenantFormUI.save();
        return Result.success();
    }
}
