/*
 * REST endpoint that binds a posted change-password form to SysChangePasswordFormUI and lets that
 * object save itself inside a transaction, then returns an empty success result.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.web.Result;

import org.springframework.transaction.annotation.Transactional;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * Form表单 更改密码
 */
@RestController
@RequestMapping("/ui/form/673c10c9302d8fb3debcd083dffd1926")
public class SysChangePasswordFormUIController {

    /**
     * 保存 SysChangePasswordFormUI
     *
     * @param sysChangePasswordFormUI 表单对象
     * @return Result
     */
    @Transactional
    @PostMapping
    public Result save(@RequestBody SysChangePasswordFormUI sysChangePasswordFormUI) {
        // A runtime exception from save rolls back the transaction and skips the success result.
        sysChangePasswordFormUI.save();
        return Result.success();
    }
}
