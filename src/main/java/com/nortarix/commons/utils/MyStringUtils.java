/*
 * Lower-cases the first character of a string, e.g. "UserInfo" gives "userInfo".
 */
package com.nortarix.commons.utils;

import org.apache.commons.lang3.StringUtils;

/**
 * 字符串工具
 */
public class MyStringUtils {

    /**
     * 首字母小写
     */
    public static String toLowerCaseFirstChar(String str) {
        return StringUtils.uncapitalize(str);
    }
}
