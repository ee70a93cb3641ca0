/*
 * Login request body supporting username-and-password or mobile login, with a tenant id that
 * defaults to -1 for users registered on their own.
 */
package com.nortarix.core.sys.payload;

import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.ui.InputType;

import lombok.Data;

/**
 * 登录
 */
@Data
public class LoginPayload {
    /**
     * Only this field is marked notBlank; username, password, mobile and mobileCaptcha pass
     * validation when empty.
     */
    @ValidateField(name = "登录方式", notBlank = true)
    private LoginWay loginWay;

    @ValidateField(name = "用户名", maxLength = 64)
    private String username;

    @ValidateField(name = "密码", maxLength = 64)
    private String password;

    @ValidateField(name = "手机号", inputType = InputType.MOBILE)
    private String mobile;

    /**
     * Limited to 8 characters, as is RegisterPayLoad.verifyCode.
     */
    @ValidateField(name = "验证码", maxLength = 8)
    private String mobileCaptcha;

    /**
     * 租户ID，独立注册的用户为-1
     */
    private Long tenantId = -1L;

    /**
     * 登录方式
     */
    public enum LoginWay {
        UsernameAndPassword,
        Mobile
    }
}
