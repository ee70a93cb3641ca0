/*
 * Query-side metadata for the SYS_EXCEPTION table, used to build SQL from a table alias and
 * alias-qualified columns. A shared static instance uses alias exception, and other instances may
 * choose their own alias or a different table name. The static String constants are fixed
 * exception.`column` fragments, while the instance TableField members are built from the alias of
 * their own instance.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_EXCEPTION数据库表实体QException
*/
public class QException extends Table {

    public QException(String tableAlias) {
        super(tableAlias);
    }

    /**
     * A non-blank tableName given here is returned by getTableName in place of SYS_EXCEPTION.
     */
    public QException(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance with alias exception, matching TABLE_ALIAS and the prefix of the String
     * constants below.
     */
    public static final QException exception = new QException("exception");
    public static final String TABLE_NAME = "SYS_EXCEPTION";
    public static final String TABLE_ALIAS = "exception";
    /**
     * These constants always carry the alias exception, so they only match queries that use that
     * alias.
     */
    public static final String ID = "exception.`id`";
    public static final String CREATE_BY = "exception.`createBy`";
    public static final String CREATE_TIME = "exception.`createTime`";
    public static final String UPDATE_BY = "exception.`updateBy`";
    public static final String UPDATE_TIME = "exception.`updateTime`";
    public static final String REMARK = "exception.`remark`";
    public static final String REMOTE_ADDR = "exception.`remoteAddr`";
    public static final String USER_AGENT = "exception.`userAgent`";
    public static final String REQUEST_URI = "exception.`requestUri`";
    public static final String METHOD = "exception.`method`";
    public static final String PARAMS = "exception.`params`";
    public static final String CONTENT = "exception.`content`";

    @Override
    public String getTableName(){
        // Null, empty or blank tableName falls back to SYS_EXCEPTION.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // For the shared instance this yields SYS_EXCEPTION exception, the table name followed by
        // its alias.
        return getTableName() + " " + tableAlias;
    }

    /**
     * Instance initialisers run after the superclass constructor, so each field gets the alias
     * passed to that constructor.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField remoteAddr = TableField.of(getTableAlias(), "remoteAddr");
    public TableField userAgent = TableField.of(getTableAlias(), "userAgent");
    public TableField requestUri = TableField.of(getTableAlias(), "requestUri");
    public TableField method = TableField.of(getTableAlias(), "method");
    public TableField params = TableField.of(getTableAlias(), "params");
    public TableField content = TableField.of(getTableAlias(), "content");
}
