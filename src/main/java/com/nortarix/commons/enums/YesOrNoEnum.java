/*
 * Yes/no constants Y and N, each giving a Chinese description through getDesc.
 */
package com.nortarix.commons.enums;

/**
 * 是否
 */
public enum YesOrNoEnum implements BaseEnum {
    Y("是"),
    N("否");

    private final String desc;

    YesOrNoEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
