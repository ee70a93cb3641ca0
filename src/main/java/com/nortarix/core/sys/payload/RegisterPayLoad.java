/*
 * Registration request body: username, password, mobile and SMS verification code are all
 * required, realName is optional.
 */
package com.nortarix.core.sys.payload;

import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.ui.InputType;

import lombok.Data;

/**
 * 注册
 */
@Data
public class RegisterPayLoad {
    /**
     * Must be 2 to 64 characters long.
     */
    @ValidateField(name = "用户名", notBlank = true, minLength = 2, maxLength = 64)
    private String username;

    /**
     * Must be 5 to 64 characters long.
     */
    @ValidateField(name = "密码", notBlank = true, minLength = 5, maxLength = 64)
    private String password;

    @ValidateField(name = "手机号", notBlank = true, inputType = InputType.MOBILE)
    private String mobile;

    @ValidateField(name = "验证码", notBlank = true, maxLength = 8)
    private String verifyCode;

    /**
     * May be left blank; UserDao.updateRealName then copies username into it.
     */
    @ValidateField(name = "姓名", maxLength = 64)
    private String realName;
}
