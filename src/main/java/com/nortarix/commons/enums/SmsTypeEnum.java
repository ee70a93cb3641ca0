/*
 * Two SMS purposes, login and registration, each with a Chinese description exposed through
 * BaseEnum.getDesc.
 */
package com.nortarix.commons.enums;

/**
 * 短信类型
 */
public enum SmsTypeEnum implements BaseEnum {
    LOGIN("登录"),
    REGISTER("注册");

    private final String desc;

    SmsTypeEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
