/*
 * Token payload: the UserInfo identity fields plus a WeChat openId, filled from a User by the
 * two-argument constructor; Jackson needs the no-argument one when AuthUtils parses the token
 * JSON.
 */
package com.nortarix.core.utils.auth;

import com.nortarix.core.sys.entity.auth.User;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

/**
 * token中的认证信息
 */
@Data
@NoArgsConstructor
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class AuthInfo extends UserInfo {
    /**
     * 微信openId
     */
    private String openId;

    /**
     * roleIds is assigned the User's own list, not a copy.
     */
    public AuthInfo(User user, String openId) {
        setUserId(user.getId());
        setTenantId(user.getTenantId());
        setUsername(user.getUsername());
        setRealName(user.getRealName());
        setMobile(user.getMobile());
        setRoleIds(user.getRoleIds());
        this.openId = openId;
    }
}
