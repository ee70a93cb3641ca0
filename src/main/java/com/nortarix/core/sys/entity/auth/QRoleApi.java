/*
 * Describes the SYS_ROLE_API link table pairing roleId with apiId. Static strings fix alias
 * roleApi, while each instance creates TableField objects from its own alias and resolves its
 * table name through getTableName.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_ROLE_API数据库表实体QRoleApi
*/
public class QRoleApi extends Table {
    public QRoleApi(String tableAlias) {
        super(tableAlias);
    }

    public QRoleApi(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Default instance aliased roleApi.
     */
    public static final QRoleApi roleApi = new QRoleApi("roleApi");
    public static final String TABLE_NAME = "SYS_ROLE_API";
    public static final String TABLE_ALIAS = "roleApi";

    /**
     * Always prefixed with roleApi., whatever alias an instance uses.
     */
    public static final String ID = "roleApi.`id`";
    public static final String CREATE_BY = "roleApi.`createBy`";
    public static final String CREATE_TIME = "roleApi.`createTime`";
    public static final String UPDATE_BY = "roleApi.`updateBy`";
    public static final String UPDATE_TIME = "roleApi.`updateTime`";
    public static final String REMARK = "roleApi.`remark`";
    public static final String ROLE_ID = "roleApi.`roleId`";
    public static final String API_ID = "roleApi.`apiId`";

    @Override
    public String getTableName(){
        // Falls back to SYS_ROLE_API for a null, empty or whitespace-only name.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // For the default instance this is "SYS_ROLE_API roleApi".
        return getTableName() + " " + tableAlias;
    }

    /**
     * Evaluated after the super constructor, so fields follow this instance's alias; tenantId
     * lacks a string constant and remark lacks a field.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField roleId = TableField.of(getTableAlias(), "roleId");
    public TableField apiId = TableField.of(getTableAlias(), "apiId");
}
