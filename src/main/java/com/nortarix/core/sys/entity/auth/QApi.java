/*
 * Exposes the SYS_API table, with name, url, reqeustMethod, pid and authMethod columns, to the
 * query layer. Column strings are fixed to alias api for hand-written SQL, while each instance
 * holds TableField objects built from its own alias. getTableSql renders the resolved name with
 * that alias.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_API数据库表实体QApi
*/
public class QApi extends Table {
    public QApi(String tableAlias) {
        super(tableAlias);
    }

    public QApi(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Default instance, alias api.
     */
    public static final QApi api = new QApi("api");
    public static final String TABLE_NAME = "SYS_API";
    public static final String TABLE_ALIAS = "api";

    /**
     * All strings assume alias api, e.g. api.`url`; they do not change with an instance's alias.
     */
    public static final String ID = "api.`id`";
    public static final String CREATE_BY = "api.`createBy`";
    public static final String CREATE_TIME = "api.`createTime`";
    public static final String UPDATE_BY = "api.`updateBy`";
    public static final String UPDATE_TIME = "api.`updateTime`";
    public static final String REMARK = "api.`remark`";
    public static final String NAME = "api.`name`";
    public static final String URL = "api.`url`";
    public static final String REQEUST_METHOD = "api.`reqeustMethod`";
    public static final String PID = "api.`pid`";
    public static final String AUTH_METHOD = "api.`authMethod`";

    @Override
    public String getTableName(){
        // Whitespace-only or empty custom names count as unset, giving SYS_API.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // For example a custom name SYS_API_V and alias a yield "SYS_API_V a".
        return getTableName() + " " + tableAlias;
    }

    /**
     * Declared after the methods but still initialized after super(...), so getTableAlias()
     * returns this instance's alias; tenantId has no matching string constant and remark no field.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField url = TableField.of(getTableAlias(), "url");
    public TableField reqeustMethod = TableField.of(getTableAlias(), "reqeustMethod");
    public TableField pid = TableField.of(getTableAlias(), "pid");
    public TableField authMethod = TableField.of(getTableAlias(), "authMethod");
}
