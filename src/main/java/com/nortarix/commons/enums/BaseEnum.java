package com.nortarix.commons.enums;

/**
 * 枚举基类，存储的枚举都需要实现
 */
public interface BaseEnum {
    /**
     * 描述
     */
    String getDesc();
}
