/*
 * Abstract base holding a table alias and an optional table name; subclasses supply the name and
 * the table's SQL text. The one-argument constructor leaves tableName null.
 */
package com.nortarix.core.db.vo;

public abstract class Table {

    protected String tableName;

    protected String tableAlias;

    public Table(String tableAlias) {
        this.tableAlias = tableAlias;
    }

    /**
     * 表名
     */
    public Table(String tableName, String tableAlias) {
        this.tableName = tableName;
        this.tableAlias = tableAlias;
    }

    /**
     * 获取表名
     */
    abstract public String getTableName();

    /**
     * 获取表sql
     */
    abstract public String getTableSql();

    /**
     * 获取表别名
     */
    public String getTableAlias() {
        return tableAlias;
    }


}
