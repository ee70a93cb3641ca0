/*
 * Load and save endpoints for the numbering form. GET builds an empty SysNumberingFormUI and asks
 * it for the record with the given id. POST binds the body to one and calls its save inside a
 * transaction.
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
 * Form表单 流水
 */
@RestController
@RequestMapping("/ui/form/3c955437c724b08e46425b05537163ef")
public class SysNumberingFormUIController {
    /**
     * 根据id获取信息
     *
     * @param id 主键值
     * @return Result
     */
    @GetMapping
    public Result query(long id) {
        // The new, unpopulated instance only performs the lookup, and the value returned by query
        // is what the caller receives.
        SysNumberingFormUI sysNumberingFormUI = new SysNumberingFormUI();
        return Result.success(sysNumberingFormUI.query(id));
    }

    /**
     * 新增或修改 SysNumberingFormUI
     *
     * @param sysNumberingFormUI 修改的对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysNumberingFormUI sysNumberingFormUI) {
        // No checks are added here; a runtime exception from save rolls back the transaction.
        sysNumberingFormUI.save();
        return Result.success();
    }
}
