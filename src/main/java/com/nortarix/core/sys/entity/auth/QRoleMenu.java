/*
 * Describes the SYS_ROLE_MENU link table joining roleId to menuId. Column strings assume alias
 * roleMenu; instances build TableField objects from their own alias and resolve the table name,
 * falling back to SYS_ROLE_MENU.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_ROLE_MENU数据库表实体QRoleMenu
*/
public class QRoleMenu extends Table {
    public QRoleMenu(String tableAlias) {
        super(tableAlias);
    }

    public QRoleMenu(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance under alias roleMenu.
     */
    public static final QRoleMenu roleMenu = new QRoleMenu("roleMenu");
    public static final String TABLE_NAME = "SYS_ROLE_MENU";
    public static final String TABLE_ALIAS = "roleMenu";


    /**
     * Fixed to alias roleMenu, e.g. roleMenu.`menuId`.
     */
    public static final String ID = "roleMenu.`id`";
    public static final String CREATE_BY = "roleMenu.`createBy`";
    public static final String CREATE_TIME = "roleMenu.`createTime`";
    public static final String UPDATE_BY = "roleMenu.`updateBy`";
    public static final String UPDATE_TIME = "roleMenu.`updateTime`";
    public static final String REMARK = "roleMenu.`remark`";
    public static final String ROLE_ID = "roleMenu.`roleId`";
    public static final String MENU_ID = "roleMenu.`menuId`";

    @Override
    public String getTableName(){
        // Blank includes null and whitespace-only names.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Gives "SYS_ROLE_MENU roleMenu" for the default instance, or "X rm" for new
        // QRoleMenu("X", "rm").
        return getTableName() + " " + tableAlias;
    }

    /**
     * Initialized after super(...), so each uses this instance's alias; tenantId is here but has
     * no string constant.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField roleId = TableField.of(getTableAlias(), "roleId");
    public TableField menuId = TableField.of(getTableAlias(), "menuId");
}
