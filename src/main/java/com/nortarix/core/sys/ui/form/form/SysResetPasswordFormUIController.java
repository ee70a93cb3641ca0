/*
 * REST endpoint that binds a posted reset-password form to SysResetPasswordFormUI and calls its
 * save within a transaction, returning an empty success result.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.web.Result;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Form表单 重置密码
 */
@RestController
@RequestMapping("/ui/form/815d067b6a4eb13fc8f5168388d8a5cc")
public class SysResetPasswordFormUIController {

    /**
     * 保存 SysResetPasswordFormUI
     *
     * @param sysResetPasswordFormUI 表单对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysResetPasswordFormUI sysResetPasswordFormUI) {
        // The controller adds no checks, and a runtime exception from save rolls back the
        // transaction.
        sysResetPasswordFormUI.save();
        return Result.success();
    }
}
