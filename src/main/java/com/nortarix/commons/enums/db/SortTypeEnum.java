/*
 * Maps antd sort names to SQL keywords through getSql: ascend gives asc, descend gives desc.
 */
package com.nortarix.commons.enums.db;

/**
 * 排序方式，名称与antd表格一致
 */
public enum SortTypeEnum {
    ascend("asc"),
    descend("desc");

    private final String sql;

    SortTypeEnum(String sql) {
        this.sql = sql;
    }

    public String getSql() {
        return sql;
    }
}
