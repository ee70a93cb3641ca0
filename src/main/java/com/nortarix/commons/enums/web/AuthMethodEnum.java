/*
 * Ways an endpoint can authenticate its caller: any logged-in user, specific roles, or a WeChat
 * user, each with a Chinese description.
 */
package com.nortarix.commons.enums.web;

import com.nortarix.commons.enums.BaseEnum;

/**
 * 接口认证方式
 */
public enum AuthMethodEnum implements BaseEnum {
    USER("登录用户"),
    ROLES("指定角色"),
    WEIXIN_USER("微信用户");

    private final String desc;

    AuthMethodEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
