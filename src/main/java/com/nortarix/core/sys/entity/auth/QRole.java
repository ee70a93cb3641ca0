/*
 * Maps SYS_ROLE, with code, name, description and isSys columns, for query building. String
 * constants carry the fixed alias role, and instances build alias-specific TableField objects.
 * getTableSql joins the resolved table name and alias.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_ROLE数据库表实体QRole
*/
public class QRole extends Table {
    public QRole(String tableAlias) {
        super(tableAlias);
    }

    public QRole(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance with alias role.
     */
    public static final QRole role = new QRole("role");
    public static final String TABLE_NAME = "SYS_ROLE";
    public static final String TABLE_ALIAS = "role";

    /**
     * Usable only where SQL aliases the table as role.
     */
    public static final String ID = "role.`id`";
    public static final String CREATE_BY = "role.`createBy`";
    public static final String CREATE_TIME = "role.`createTime`";
    public static final String UPDATE_BY = "role.`updateBy`";
    public static final String UPDATE_TIME = "role.`updateTime`";
    public static final String REMARK = "role.`remark`";
    public static final String CODE = "role.`code`";
    public static final String NAME = "role.`name`";
    public static final String DESCRIPTION = "role.`description`";
    public static final String IS_SYS = "role.`isSys`";

    @Override
    public String getTableName(){
        // A blank custom name yields SYS_ROLE, e.g. new QRole("", "r").
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Example output for the default instance: "SYS_ROLE role".
        return getTableName() + " " + tableAlias;
    }

    /**
     * These use the alias known once super(...) returns; tenantId is present here, remark is not.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField code = TableField.of(getTableAlias(), "code");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField description = TableField.of(getTableAlias(), "description");
    public TableField isSys = TableField.of(getTableAlias(), "isSys");
}
