/*
 * Entity for table SYS_WX_LOGIN recording one mini-program login: the client code and the openid,
 * sessionKey and unionid obtained for it. @TableField supplies each column comment and
 * @ValidateField caps string lengths.
 */
package com.nortarix.core.weixin.entity;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 微信小程序授权登录
 */
@Table(name = "SYS_WX_LOGIN", comment = "微信小程序授权登录")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class WxMaLogin extends BaseEntity {
    @TableField(comment = "appId")
    @ValidateField(name = "appId", maxLength = 64)
    private String appId;

    @TableField(comment = "code")
    @ValidateField(name = "code", maxLength = 128)
    private String code;

    /**
     * Against WxApiStub an openid is "o" plus 27 characters, 28 in all, within the 64 limit.
     */
    @TableField(comment = "openid")
    @ValidateField(name = "openid", maxLength = 64)
    private String openid;

    /**
     * Against WxApiStub the session key is 16 bytes in Base64, which is 24 characters.
     */
    @TableField(comment = "sessionKey")
    @ValidateField(name = "sessionKey", maxLength = 128)
    private String sessionKey;

    @TableField(comment = "unionid")
    @ValidateField(name = "unionid", maxLength = 64)
    private String unionid;
}
