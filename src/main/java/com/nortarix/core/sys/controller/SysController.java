/*
 * REST endpoints under /api/sys for accounts: login, logout, sending an SMS code, registration,
 * checking a username and fetching the current user. Each one delegates to SysService, or to
 * UserService for user info, and wraps the outcome in Result; calls that return no value give
 * Result.success with null data.
 */
package com.nortarix.core.sys.controller;

import com.nortarix.commons.web.Result;
import com.nortarix.core.sys.payload.LoginPayload;
import com.nortarix.core.sys.payload.RegisterPayLoad;
import com.nortarix.core.sys.payload.SendSmsVerifyCodePayload;
import com.nortarix.core.sys.service.SysService;
import com.nortarix.core.sys.service.UserService;

import lombok.AllArgsConstructor;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * 账号：登录、注销、短信验证码、注册、用户信息
 */
@RestController
@RequestMapping("/api/sys")
@AllArgsConstructor
public class SysController {

    private final SysService sysService;
    /**
     * Injected with a wildcard type, so any UserService bean of whatever entity type serves
     * getUserInfo.
     */
    private final UserService<?> userService;

    @PostMapping("/login")
    public Result login(@RequestBody LoginPayload payload) {
        // The service's login result is returned as the response data.
        return Result.success(sysService.login(payload));
    }

    @PostMapping("/logout")
    public Result logout() {
        sysService.logout();
        return Result.success();
    }

    @PostMapping("/sendSmsVerifyCode")
    public Result sendSmsVerifyCode(@RequestBody SendSmsVerifyCodePayload payload) {
        // Payload is read from the JSON body; any error the service throws propagates out of this
        // method.
        sysService.sendSmsVerifyCode(payload);
        return Result.success();
    }

    @PostMapping("/register")
    public Result register(@RequestBody RegisterPayLoad payload) {
        sysService.register(payload);
        return Result.success();
    }

    @GetMapping("/checkUsername")
    public Result checkUsername(String username) {
        return Result.success(sysService.checkUsername(username));
    }

    @GetMapping("/userInfo")
    public Result userInfo() {
        return Result.success(userService.getUserInfo());
    }
}
