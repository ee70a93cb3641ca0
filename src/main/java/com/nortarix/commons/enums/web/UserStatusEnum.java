/*
 * Enabled and disabled user states, with Chinese descriptions returned by getDesc.
 */
package com.nortarix.commons.enums.web;

import com.nortarix.commons.enums.BaseEnum;

/**
 * 用户状态
 */
public enum UserStatusEnum implements BaseEnum {
    ENABLE("启用"),
    DISABLE("禁用");

    private final String desc;

    UserStatusEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
