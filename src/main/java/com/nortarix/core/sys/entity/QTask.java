/*
 * Maps the SYS_TASK table, whose columns include name, description, cron, java and status, for
 * building queries. A static instance and alias-qualified column strings cover the default alias
 * task; other instances get TableField objects under their own alias. The table text used in SQL
 * comes from getTableSql.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_TASK数据库表实体QTask
*/
public class QTask extends Table {
    public QTask(String tableAlias) {
        super(tableAlias);
    }

    /**
     * Passing a blank tableName keeps SYS_TASK as the effective name.
     */
    public QTask(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Default instance with alias task.
     */
    public static final QTask task = new QTask("task");
    public static final String TABLE_NAME = "SYS_TASK";
    public static final String TABLE_ALIAS = "task";

    /**
     * Always prefixed with task., so SQL that aliases the table differently must not use them.
     */
    public static final String ID = "task.`id`";
    public static final String CREATE_BY = "task.`createBy`";
    public static final String CREATE_TIME = "task.`createTime`";
    public static final String UPDATE_BY = "task.`updateBy`";
    public static final String UPDATE_TIME = "task.`updateTime`";
    public static final String REMARK = "task.`remark`";
    public static final String NAME = "task.`name`";
    public static final String DESCRIPTION = "task.`description`";
    public static final String CRON = "task.`cron`";
    public static final String JAVA = "task.`java`";
    public static final String STATUS = "task.`status`";

    /**
     * Each field is qualified with getTableAlias(), evaluated after the super constructor, so a
     * new QTask("t") yields t-qualified fields; tenantId appears only here, remark only in the
     * strings.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField description = TableField.of(getTableAlias(), "description");
    public TableField cron = TableField.of(getTableAlias(), "cron");
    public TableField java = TableField.of(getTableAlias(), "java");
    public TableField status = TableField.of(getTableAlias(), "status");


    @Override
    public String getTableName(){
        // Any non-blank custom name wins; otherwise SYS_TASK.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Produces name, one space, alias, e.g. "SYS_TASK task".
        return getTableName() + " " + tableAlias;
    }
}
