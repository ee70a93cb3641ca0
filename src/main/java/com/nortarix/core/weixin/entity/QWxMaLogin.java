package com.nortarix.core.weixin.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
 * 微信小程序授权登录
 */
public class QWxMaLogin extends Table {

    /**
     * With only an alias, getTableName falls back to SYS_WX_LOGIN unless the parent sets a
     * non-blank tableName.
     */
    public QWxMaLogin(String tableAlias) {
        super(tableAlias);
    }

    /**
     * A non-blank tableName here replaces SYS_WX_LOGIN in getTableName and getTableSql.
     */
    public QWxMaLogin(String tableName, String tableAlias) {
        super(tableName, tableAlias);
    }

	/**
	 * The shared instance uses the same alias as TABLE_ALIAS, so the string constants and its
	 * fields give the same qualified names.
	 */
	public static final QWxMaLogin wxMaLogin = new QWxMaLogin("wxMaLogin");
    public static final String TABLE_NAME = "SYS_WX_LOGIN";
    public static final String TABLE_ALIAS = "wxMaLogin";
	/**
	 * These constants always use the fixed alias wxMaLogin, whatever alias an instance has; ID is
	 * "wxMaLogin.`id`". They list remark but not tenantId, which is the reverse of the TableField
	 * set.
	 */
	public static final String ID =  TABLE_ALIAS + ".`id`";
	public static final String CREATE_BY =  TABLE_ALIAS + ".`createBy`";
	public static final String CREATE_TIME =  TABLE_ALIAS + ".`createTime`";
	public static final String UPDATE_BY =  TABLE_ALIAS + ".`updateBy`";
	public static final String UPDATE_TIME =  TABLE_ALIAS + ".`updateTime`";
	public static final String REMARK =  TABLE_ALIAS + ".`remark`";
	public static final String APP_ID =  TABLE_ALIAS + ".`appId`";
	public static final String CODE =  TABLE_ALIAS + ".`code`";
	public static final String OPENID =  TABLE_ALIAS + ".`openid`";
	public static final String SESSION_KEY =  TABLE_ALIAS + ".`sessionKey`";
	public static final String UNIONID =  TABLE_ALIAS + ".`unionid`";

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
     * Gives the FROM fragment, for example "SYS_WX_LOGIN wxMaLogin" for the shared instance.
     */
    @Override
    public String getTableSql() {
        return getTableName() + " " + tableAlias;
    }

	/**
	 * ID, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: id
	 * <p>Remark: ID
	 */
	public TableField id = TableField.of(getTableAlias(), "id");
	/**
	 * TENANT_ID, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: tenantId
	 * <p>Remark: 租户ID
	 */
	public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
	/**
	 * CREATE_BY, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: createBy
	 * <p>Remark: 创建人
	 */
	public TableField createBy = TableField.of(getTableAlias(), "createBy");
	/**
	 * CREATE_TIME, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: createTime
	 * <p>Remark: 创建时间
	 */
	public TableField createTime = TableField.of(getTableAlias(), "createTime");
	/**
	 * UPDATE_BY, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: updateBy
	 * <p>Remark: 修改人
	 */
	public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
	/**
	 * UPDATE_TIME, 来自父类
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: updateTime
	 * <p>Remark: 修改时间
	 */
	public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
	/**
	 * APP_ID
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: appId
	 */
	public TableField appId = TableField.of(getTableAlias(), "appId");
	/**
	 * CODE
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: code
	 */
	public TableField code = TableField.of(getTableAlias(), "code");
	/**
	 * OPENID
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: openid
	 */
	public TableField openid = TableField.of(getTableAlias(), "openid");
	/**
	 * SESSION_KEY
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: sessionKey
	 */
	public TableField sessionKey = TableField.of(getTableAlias(), "sessionKey");
	/**
	 * UNIONID
	 * <p>Table: SYS_WX_LOGIN
	 * <p>Column: unionid
	 */
	public TableField unionid = TableField.of(getTableAlias(), "unionid");
}
