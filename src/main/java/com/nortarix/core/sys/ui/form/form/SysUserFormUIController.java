/*
 * Load and save endpoints for the user form. GET uses a fresh SysUserFormUI to fetch the record
 * with the given id, and POST binds the body and calls its save inside a transaction.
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
 * Form表单 用户
 */
@RestController
@RequestMapping("/ui/form/a25268d398d3a250631bbe2f53f58f5e")
public class SysUserFormUIController {
    /**
     * 根据id获取信息
     *
     * @param id 主键值
     * @return Result
     */
    @GetMapping
    public Result query(long id) {
        // The new instance carries no data and only runs the lookup.
        SysUserFormUI sysUserFormUI = new SysUserFormUI();
        return Result.success(sysUserFormUI.query(id));
    }

    /**
     * 新增或修改 SysUserFormUI
     *
     * @param sysUserFormUI 修改的对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysUserFormUI sysUserFormUI) {
        // A runtime exception from save rolls back the transaction, and no success result is
        // returned.
        sysUserFormUI.save();
        return Result.success();
    }
}
