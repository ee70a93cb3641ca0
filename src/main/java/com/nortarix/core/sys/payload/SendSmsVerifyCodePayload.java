/*
 * Request body asking for an SMS verification code, naming the mobile number and the message type.
 */
package com.nortarix.core.sys.payload;

import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.SmsTypeEnum;
import com.nortarix.commons.enums.ui.InputType;

import lombok.Data;

/**
 * 发送短信验证码
 */
@Data
public class SendSmsVerifyCodePayload {
    @ValidateField(name = "手机号", notBlank = true, inputType = InputType.MOBILE)
    private String mobile;

    /**
     * The type chosen here matches the smsType recorded on Sms.
     */
    @ValidateField(name = "短信类型", notBlank = true)
    private SmsTypeEnum smsType;
}
