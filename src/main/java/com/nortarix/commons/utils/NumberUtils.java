/*
 * Numeric type check that delegates to ClassUtils.isNumber.
 */
package com.nortarix.commons.utils;

/**
 * 数字工具
 */
public class NumberUtils {

    public static boolean isNumberType(Class<?> type) {
        return ClassUtils.isNumber(type);
    }
}
