/*
 * Entity for table SYS_WX_USER holding a WeChat user's profile per appId and openid, tied to a
 * user through userId. @TableField supplies column comments and @ValidateField caps string
 * lengths.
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
 * 微信用户
 */
@Table(name = "SYS_WX_USER", comment = "微信用户")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class WxUser extends BaseEntity {
    @TableField(comment = "appId")
    @ValidateField(name = "appId", maxLength = 64)
    private String appId;

    /**
     * An openid is per app, so appId and openid together identify the user.
     */
    @TableField(comment = "openid")
    @ValidateField(name = "openid", maxLength = 64)
    private String openid;

    @TableField(comment = "昵称")
    @ValidateField(name = "昵称", maxLength = 128)
    private String nickname;

    @TableField(comment = "性别")
    private Integer sex;

    @TableField(comment = "国家")
    @ValidateField(name = "国家", maxLength = 64)
    private String country;

    @TableField(comment = "省份")
    @ValidateField(name = "省份", maxLength = 64)
    private String province;

    @TableField(comment = "城市")
    @ValidateField(name = "城市", maxLength = 64)
    private String city;

    @TableField(comment = "头像")
    @ValidateField(name = "头像", maxLength = 512)
    private String headimgurl;

    @TableField(comment = "用户ID")
    private Long userId;
}
