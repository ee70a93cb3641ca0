/*
 * Lets queries reference SYS_TENANT, holding logo, name and domain alongside the shared audit
 * columns. Static strings qualify the columns with alias tenant, while instances create TableField
 * objects from whatever alias they were given. getTableSql pairs the resolved table name with that
 * alias.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_TENANT数据库表实体QTenant
*/
public class QTenant extends Table {
    public QTenant(String tableAlias) {
        super(tableAlias);
    }

    public QTenant(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance bound to alias tenant.
     */
    public static final QTenant tenant = new QTenant("tenant");
    public static final String TABLE_NAME = "SYS_TENANT";
    public static final String TABLE_ALIAS = "tenant";


    /**
     * There is no TENANT_ID string, though a tenantId field exists below.
     */
    public static final String ID = "tenant.`id`";
    public static final String CREATE_BY = "tenant.`createBy`";
    public static final String CREATE_TIME = "tenant.`createTime`";
    public static final String UPDATE_BY = "tenant.`updateBy`";
    public static final String UPDATE_TIME = "tenant.`updateTime`";
    public static final String REMARK = "tenant.`remark`";
    public static final String LOGO = "tenant.`logo`";
    public static final String NAME = "tenant.`name`";
    public static final String DOMAIN = "tenant.`domain`";


    /**
     * Initialized after super(...) so the instance's own alias is used, e.g. new QTenant("tn")
     * yields fields under tn.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField logo = TableField.of(getTableAlias(), "logo");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField domain = TableField.of(getTableAlias(), "domain");

    @Override
    public String getTableName(){
        // Blank means null, empty or only whitespace; such names fall back to SYS_TENANT.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // For the default instance with no custom name this gives "SYS_TENANT tenant".
        return getTableName() + " " + tableAlias;
    }
}
