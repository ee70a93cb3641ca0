/*
 * Helpers that build MySQL CONCAT expressions and list the table names of the current schema.
 */
package com.nortarix.commons.utils.db;

import com.nortarix.commons.utils.SpringUtils;

import java.util.List;

import org.apache.commons.lang3.StringUtils;

/**
 * mysql工具
 */
public class MySqlUtils {

    /**
     * sql的CONCAT
     */
    public static String concat(String... parts) {
        // Parts are inserted verbatim, e.g. concat("a", "'-'", "b") gives CONCAT(a,'-',b).
        return "CONCAT(" + StringUtils.join(parts, ",") + ")";
    }

    /**
     * 当前数据库的所有表名(大写)
     */
    public static List<String> getTableNames() {
        // database() is the connection's current schema; names are upper-cased so callers can
        // compare them without regard to case.
        return SpringUtils.getJdbcTemplate().queryForList(
                "select upper(table_name) from information_schema.tables where table_schema = database()", String.class);
    }
}
