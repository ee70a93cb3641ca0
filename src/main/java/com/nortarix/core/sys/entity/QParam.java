/*
 * Query-side metadata for the SYS_PARAM table. The shared static instance uses alias param, the
 * String constants are fixed param.`column` fragments, and the TableField members are built from
 * whichever alias an instance was constructed with.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_PARAM数据库表实体QParam
*/
public class QParam extends Table {

    public QParam(String tableAlias) {
        super(tableAlias);
    }

    public QParam(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance with alias param, matching TABLE_ALIAS.
     */
    public static final QParam param = new QParam("param");
    public static final String TABLE_NAME = "SYS_PARAM";
    public static final String TABLE_ALIAS = "param";
    /**
     * Fixed to the alias param regardless of the instance in use.
     */
    public static final String ID = "param.`id`";
    public static final String CREATE_BY = "param.`createBy`";
    public static final String CREATE_TIME = "param.`createTime`";
    public static final String UPDATE_BY = "param.`updateBy`";
    public static final String UPDATE_TIME = "param.`updateTime`";
    public static final String REMARK = "param.`remark`";
    public static final String CODE = "param.`code`";
    public static final String NAME = "param.`name`";
    public static final String VALUE = "param.`value`";

    @Override
    public String getTableName(){
        // Uses the constructor-supplied name when it is not blank, otherwise SYS_PARAM.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Shared instance yields SYS_PARAM param.
        return getTableName() + " " + tableAlias;
    }

    /**
     * Field initialisers run after super(...), so the alias given to the constructor is already
     * available here.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField code = TableField.of(getTableAlias(), "code");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField value = TableField.of(getTableAlias(), "value");
}
