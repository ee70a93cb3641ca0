package com.nortarix.core.weixin.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
 * WxUser
 */
public class QWxUser extends Table {

    /**
     * With only an alias, getTableName falls back to SYS_WX_USER unless the parent sets a
     * non-blank tableName.
     */
    public QWxUser(String tableAlias) {
        super(tableAlias);
    }

    /**
     * A non-blank tableName here replaces SYS_WX_USER in getTableName and getTableSql.
     */
    public QWxUser(String tableName, String tableAlias) {
        super(tableName, tableAlias);
    }

	/**
	 * The shared instance uses the same alias as TABLE_ALIAS, so the string constants and its
	 * fields give the same qualified names.
	 */
	public static final QWxUser wxUser = new QWxUser("wxUser");
    public static final String TABLE_NAME = "SYS_WX_USER";
    public static final String TABLE_ALIAS = "wxUser";
	/**
	 * These constants always use the fixed alias wxUser and backtick-quoted columns; USER_ID is
	 * "wxUser.`userId`". An instance with another alias must use its TableField members instead.
	 */
	public static final String ID =  TABLE_ALIAS + ".`id`";
	public static final String CREATE_BY =  TABLE_ALIAS + ".`createBy`";
	public static final String CREATE_TIME =  TABLE_ALIAS + ".`createTime`";
	public static final String UPDATE_BY =  TABLE_ALIAS + ".`updateBy`";
	public static final String UPDATE_TIME =  TABLE_ALIAS + ".`updateTime`";
	public static final String REMARK =  TABLE_ALIAS + ".`remark`";
	public static final String APP_ID =  TABLE_ALIAS + ".`appId`";
	public static final String OPENID =  TABLE_ALIAS + ".`openid`";
	public static final String NICKNAME =  TABLE_ALIAS + ".`nickname`";
	public static final String SEX =  TABLE_ALIAS + ".`sex`";
	public static final String COUNTRY =  TABLE_ALIAS + ".`country`";
	public static final String PROVINCE =  TABLE_ALIAS + ".`province`";
	public static final String CITY =  TABLE_ALIAS + ".`city`";
	public static final String HEADIMGURL =  TABLE_ALIAS + ".`headimgurl`";
	public static final String USER_ID =  TABLE_ALIAS + ".`userId`";

    /**
     * Blank means null, empty or whitespace only, and all three fall back to TABLE_NAME.
     */
    @Override
    public String getTableName(){
        if(StringUtils.isNotBlank(tableName)){
            return tableName;
        }
        return TABLE_NAME;
    }

    /**
     * Gives the FROM fragment, for example "SYS_WX_USER wxUser" for the shared instance, or
     * "t_user u" for new QWxUser("t_user", "u").
     */
    @Override
    public String getTableSql() {
        return getTableName() + " " + tableAlias;
    }

	/**
	 * ID, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: id
	 * <p>Remark: ID
	 */
	public TableField id = TableField.of(getTableAlias(), "id");
	/**
	 * TENANT_ID, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: tenantId
	 * <p>Remark: 租户ID
	 */
	public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
	/**
	 * CREATE_BY, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: createBy
	 * <p>Remark: 创建人
	 */
	public TableField createBy = TableField.of(getTableAlias(), "createBy");
	/**
	 * CREATE_TIME, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: createTime
	 * <p>Remark: 创建时间
	 */
	public TableField createTime = TableField.of(getTableAlias(), "createTime");
	/**
	 * UPDATE_BY, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: updateBy
	 * <p>Remark: 修改人
	 */
	public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
	/**
	 * UPDATE_TIME, 来自父类
	 * <p>Table: SYS_WX_USER
	 * <p>Column: updateTime
	 * <p>Remark: 修改时间
	 */
	public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
	/**
	 * APP_ID
	 * <p>Table: SYS_WX_USER
	 * <p>Column: appId
	 */
	public TableField appId = TableField.of(getTableAlias(), "appId");
	/**
	 * OPENID
	 * <p>Table: SYS_WX_USER
	 * <p>Column: openid
	 */
	public TableField openid = TableField.of(getTableAlias(), "openid");
	/**
	 * NICKNAME
	 * <p>Table: SYS_WX_USER
	 * <p>Column: nickname
	 */
	public TableField nickname = TableField.of(getTableAlias(), "nickname");
	/**
	 * SEX
	 * <p>Table: SYS_WX_USER
	 * <p>Column: sex
	 */
	public TableField sex = TableField.of(getTableAlias(), "sex");
	/**
	 * COUNTRY
	 * <p>Table: SYS_WX_USER
	 * <p>Column: country
	 */
	public TableField country = TableField.of(getTableAlias(), "country");
	/**
	 * PROVINCE
	 * <p>Table: SYS_WX_USER
	 * <p>Column: province
	 */
	public TableField province = TableField.of(getTableAlias(), "province");
	/**
	 * CITY
	 * <p>Table: SYS_WX_USER
	 * <p>Column: city
	 */
	public TableField city = TableField.of(getTableAlias(), "city");
	/**
	 * HEADIMGURL
	 * <p>Table: SYS_WX_USER
	 * <p>Column: headimgurl
	 */
	public TableField headimgurl = TableField.of(getTableAlias(), "headimgurl");
	/**
	 * USER_ID
	 * <p>Table: SYS_WX_USER
	 * <p>Column: userId
	 */
	public TableField userId = TableField.of(getTableAlias(), "userId");
}
