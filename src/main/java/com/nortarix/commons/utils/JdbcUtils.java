/*
 * Runs SQL through Spring's JdbcTemplate and returns the single column of each row as the given
 * type.
 */
package com.nortarix.commons.utils;

import java.util.List;

/**
 * jdbc工具
 */
public class JdbcUtils {

    public static <T> List<T> queryList(String sql, Class<T> type) {
        return SpringUtils.getJdbcTemplate().queryForList(sql, type);
    }
}
