/*
 * Load and save endpoints for the system parameter form. GET uses a fresh SysParamFormUI to fetch
 * a record by id, and POST saves the posted form object within a transaction.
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
 * Form表单 系统配置
 */
@RestController
@RequestMapping("/ui/form/b8cf227476feab7b1e9d2744547f7183")
public class SysParamFormUIController {
    /**
     * 根据id获取信息
     *
     * @param id 主键值
     * @return Result
     */
    @GetMapping
    public Result query(long id) {
        // id is a primitive long, so a request without it cannot bind to null.
        SysParamFormUI sysParamFormUI = new SysParamFormUI();
        return Result.success(sysParamFormUI.query(id));
    }

    /**
     * 新增或修改 SysParamFormUI
     *
     * @param sysParamFormUI 修改的对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysParamFormUI sysParamFormUI) {
        // The form object saves itself; a runtime exception rolls the transaction back and no
        // success result is sent.
        sysParamFormUI.save();
        return Result.success();
    }
}
