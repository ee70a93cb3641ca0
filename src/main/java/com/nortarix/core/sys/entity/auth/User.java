/*
 * Entity mapped to SYS_USER holding an account: login name, password hash with its salt, contact
 * details, status, roles, last login time and openId. The password forms always replace salt and
 * password together, and UserDao fills realName from username when it is blank.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.ui.InputType;
import com.nortarix.commons.enums.web.UserStatusEnum;

import java.time.LocalDateTime;
import java.util.List;

import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 用户
 */
@Table(name = "SYS_USER", comment = "用户")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class User extends BaseEntity {
    @TableField(comment = "用户名", required = true)
    @ValidateField(name = "用户名", notBlank = true, maxLength = 64)
    private String username;

    /**
     * Holds the value AuthUtils.createPassword derives from the plain password and salt, not the
     * plain text.
     */
    @TableField(comment = "密码")
    @ValidateField(name = "密码", maxLength = 128)
    private String password;

    /**
     * Regenerated by AuthUtils.randomSalt on every password change or reset, so it must be saved
     * together with the new password.
     */
    @TableField(comment = "盐")
    @ValidateField(name = "盐", maxLength = 64)
    private String salt;

    /**
     * When blank, UserDao.updateRealName copies username into it.
     */
    @TableField(comment = "姓名")
    @ValidateField(name = "姓名", maxLength = 64)
    private String realName;

    @TableField(comment = "手机号")
    @ValidateField(name = "手机号", maxLength = 20, inputType = InputType.MOBILE)
    private String mobile;

    @TableField(comment = "邮箱")
    @ValidateField(name = "邮箱", maxLength = 128, inputType = InputType.EMAIL)
    private String email;

    /**
     * New users start as ENABLE unless set otherwise.
     */
    @TableField(comment = "状态", required = true)
    private UserStatusEnum state = UserStatusEnum.ENABLE;

    /**
     * Ids of Role records; up to 1000 characters under validation.
     */
    @TableField(comment = "角色ID")
    @ValidateField(name = "角色", maxLength = 1000)
    private List<Long> roleIds;

    /**
     * Nullable; holds a date and time without a zone.
     */
    @TableField(comment = "最后登录时间")
    private LocalDateTime lastLoginTime;

    @TableField(comment = "微信openId")
    @ValidateField(name = "微信openId", maxLength = 64)
    private String openId;
}
