/*
 * Load and save endpoints for the role form. GET asks a fresh SysRoleFormUI for the record with
 * the given id, and POST binds the body and calls its save inside a transaction.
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
 * Form表单 角色
 */
@RestController
@RequestMapping("/ui/form/75fc505930d52daeb13ce8839365d1fc")
public class SysRoleFormUIController {
    /**
     * 根据id获取信息
     *
     * @param id 主键值
     * @return Result
     */
    @GetMapping
    public Result query(long id) {
        // The empty instance only serves to run query; its own fields are not returned.
        SysRoleFormUI sysRoleFormUI = new SysRoleFormUI();
        return Result.success(sysRoleFormUI.query(id));
    }

    /**
     * 新增或修改 SysRoleFormUI
     *
     * @param sysRoleFormUI 修改的对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysRoleFormUI sysRoleFormUI) {
        // A runtime exception from save rolls back everything written in this call.
        sysRoleFormUI.save();
        return Result.success();
    }
}
