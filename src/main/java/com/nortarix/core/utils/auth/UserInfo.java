/*
 * Identity fields of a logged-in user; AuthInfo extends it, so these fields travel inside the
 * token JSON.
 */
package com.nortarix.core.utils.auth;

import java.util.List;

import lombok.Data;

/**
 * 登录用户信息
 */
@Data
public class UserInfo {
    private Long userId;
    private Long tenantId;
    private String username;
    private String realName;
    private String mobile;
    private List<Long> roleIds;
}
