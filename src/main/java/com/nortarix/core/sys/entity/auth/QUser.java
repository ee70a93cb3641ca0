/*
 * Describes the SYS_USER table for the query builder in two forms. The static String constants are
 * backtick-quoted column references fixed to the alias "user". The instance TableField fields bind
 * each column to whatever alias this instance was built with. The shared user instance uses that
 * same alias, and getTableSql joins table name and alias for use as a FROM target.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

public class QUser extends Table {
    public QUser(String tableAlias) {
        super(tableAlias);
    }

    public QUser(String tableName, String tableAlias) {
        super(tableName, tableAlias);
    }

    /**
     * Built with the one-argument constructor, so unless the superclass sets a table name,
     * getTableName falls back to SYS_USER.
     */
    public final static QUser user = new QUser("user");

    public static final String TABLE_NAME = "SYS_USER";

    public static final String TABLE_ALIAS = "user";

    /**
     * These constants always carry the "user" prefix, so they match only queries that use that
     * alias, not instances built with another alias.
     */
    public static final String ID = "user.`id`";

    public static final String CREATE_BY = "user.`createBy`";

    public static final String CREATE_TIME = "user.`createTime`";

    public static final String UPDATE_BY = "user.`updateBy`";

    public static final String UPDATE_TIME = "user.`updateTime`";

    public static final String REMARK = "user.`remark`";

    public static final String USERNAME = "user.`username`";

    public static final String PASSWORD = "user.`password`";

    public static final String SALT = "user.`salt`";

    public static final String REAL_NAME = "user.`realName`";

    public static final String MOBILE = "user.`mobile`";

    public static final String EMAIL = "user.`email`";

    public static final String STATE = "user.`state`";

    public static final String ROLE_IDS = "user.`roleIds`";

    public static final String LAST_LOGIN_TIME = "user.`lastLoginTime`";

    public static final String OPEN_ID = "user.`openId`";

    /**
     * A non-blank name passed to the two-argument constructor wins; a blank or missing one
     * resolves to SYS_USER.
     */
    @Override
    public String getTableName() {
        if (StringUtils.isNotBlank(tableName)) {
            return tableName;
        } else {
            return TABLE_NAME;
        }
    }

    @Override
    public String getTableSql() {
        // For the shared instance this yields "SYS_USER user".
        return getTableName() + " " + tableAlias;
    }

    /**
     * Instance initializers run after the superclass constructor returns, so getTableAlias()
     * already sees the alias passed in, and each TableField is bound to it.
     */
    public TableField id = TableField.of(getTableAlias(), "id");

    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");

    public TableField createBy = TableField.of(getTableAlias(), "createBy");

    public TableField createTime = TableField.of(getTableAlias(), "createTime");

    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");

    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");

    public TableField username = TableField.of(getTableAlias(), "username");

    public TableField password = TableField.of(getTableAlias(), "password");

    public TableField salt = TableField.of(getTableAlias(), "salt");

    public TableField realName = TableField.of(getTableAlias(), "realName");

    public TableField mobile = TableField.of(getTableAlias(), "mobile");

    public TableField email = TableField.of(getTableAlias(), "email");

    public TableField state = TableField.of(getTableAlias(), "state");

    public TableField roleIds = TableField.of(getTableAlias(), "roleIds");

    public TableField lastLoginTime = TableField.of(getTableAlias(), "lastLoginTime");

    public TableField openId = TableField.of(getTableAlias(), "openId");


}
