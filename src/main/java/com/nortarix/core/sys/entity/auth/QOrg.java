/*
 * Describes SYS_ORG for the query layer, including tree columns pid, idPath, codePath and namePath
 * plus leadEmpId. Static strings are column references fixed to alias org, and every instance
 * builds its own TableField set from its alias. The two overrides resolve the table name and
 * render it with the alias.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_ORG数据库表实体QOrg
*/
public class QOrg extends Table {
    public QOrg(String tableAlias) {
        super(tableAlias);
    }

    /**
     * A non-blank tableName replaces SYS_ORG in every generated table reference.
     */
    public QOrg(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Default instance using alias org.
     */
    public static final QOrg org = new QOrg("org");
    public static final String TABLE_NAME = "SYS_ORG";
    public static final String TABLE_ALIAS = "org";

    /**
     * Bound to alias org; there is no SORT string although a sort field exists below.
     */
    public static final String ID = "org.`id`";
    public static final String CREATE_BY = "org.`createBy`";
    public static final String CREATE_TIME = "org.`createTime`";
    public static final String UPDATE_BY = "org.`updateBy`";
    public static final String UPDATE_TIME = "org.`updateTime`";
    public static final String REMARK = "org.`remark`";
    public static final String LEAD_EMP_ID = "org.`leadEmpId`";
    public static final String ICON = "org.`icon`";
    public static final String CODE = "org.`code`";
    public static final String NAME = "org.`name`";
    public static final String PID = "org.`pid`";
    public static final String ID_PATH = "org.`idPath`";
    public static final String CODE_PATH = "org.`codePath`";
    public static final String NAME_PATH = "org.`namePath`";

    @Override
    public String getTableName(){
        // Only null, empty or whitespace-only names fall back to SYS_ORG.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Renders as name then alias, e.g. "SYS_ORG org".
        return getTableName() + " " + tableAlias;
    }

    /**
     * Initialized after super(...), so getTableAlias() returns the alias passed in, e.g. new
     * QOrg("o") gives o-qualified fields; this set has tenantId and sort but no remark.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField icon = TableField.of(getTableAlias(), "icon");
    public TableField code = TableField.of(getTableAlias(), "code");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField sort = TableField.of(getTableAlias(), "sort");
    public TableField pid = TableField.of(getTableAlias(), "pid");
    public TableField idPath = TableField.of(getTableAlias(), "idPath");
    public TableField codePath = TableField.of(getTableAlias(), "codePath");
    public TableField namePath = TableField.of(getTableAlias(), "namePath");
    public TableField leadEmpId = TableField.of(getTableAlias(), "leadEmpId");
}
