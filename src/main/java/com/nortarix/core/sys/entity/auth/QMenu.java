/*
 * Supplies table and column references for SYS_MENU, covering icon, name, path, isShow, sort and
 * pid. The static instance and column strings use alias menu; instances made with another alias or
 * table name get matching TableField objects and table text. getTableName resolves the name and
 * getTableSql appends the alias.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_MENU数据库表实体QMenu
*/
public class QMenu extends Table {
    public QMenu(String tableAlias) {
        super(tableAlias);
    }

    /**
     * Supplying a name replaces SYS_MENU unless it is blank.
     */
    public QMenu(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance under alias menu.
     */
    public static final QMenu menu = new QMenu("menu");
    public static final String TABLE_NAME = "SYS_MENU";
    public static final String TABLE_ALIAS = "menu";

    /**
     * Pre-qualified with menu., so they fit only SQL where the table carries that alias.
     */
    public static final String ID = "menu.`id`";
    public static final String CREATE_BY = "menu.`createBy`";
    public static final String CREATE_TIME = "menu.`createTime`";
    public static final String UPDATE_BY = "menu.`updateBy`";
    public static final String UPDATE_TIME = "menu.`updateTime`";
    public static final String REMARK = "menu.`remark`";
    public static final String ICON = "menu.`icon`";
    public static final String NAME = "menu.`name`";
    public static final String PATH = "menu.`path`";
    public static final String IS_SHOW = "menu.`isShow`";
    public static final String SORT = "menu.`sort`";
    public static final String PID = "menu.`pid`";

    @Override
    public String getTableName(){
        // Null, empty and blank names all resolve to SYS_MENU.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Example: default instance gives "SYS_MENU menu"; new QMenu("m") gives "SYS_MENU m" if
        // Table leaves its name blank.
        return getTableName() + " " + tableAlias;
    }

    /**
     * Run after the super constructor, so each field uses this instance's alias; tenantId appears
     * only here and remark only among the strings.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField icon = TableField.of(getTableAlias(), "icon");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField path = TableField.of(getTableAlias(), "path");
    public TableField isShow = TableField.of(getTableAlias(), "isShow");
    public TableField sort = TableField.of(getTableAlias(), "sort");
    public TableField pid = TableField.of(getTableAlias(), "pid");
}
