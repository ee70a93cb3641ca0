/*
 * Describes the SYS_SMS table to the query layer built on Table: a shared instance, static column
 * strings for raw SQL, and per-instance TableField objects. Any instance may carry its own table
 * name and alias, and getTableSql combines the two.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_SMS数据库表实体QSms
*/
public class QSms extends Table {
    public QSms(String tableAlias) {
        super(tableAlias);
    }

    /**
     * A blank tableName here makes getTableName fall back to SYS_SMS.
     */
    public QSms(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared default instance under alias sms.
     */
    public static final QSms sms = new QSms("sms");
    public static final String TABLE_NAME = "SYS_SMS";
    public static final String TABLE_ALIAS = "sms";

    /**
     * Qualified with the fixed alias sms, so these match only SQL using that alias, not a
     * differently aliased instance.
     */
    public static final String ID = "sms.`id`";
    public static final String CREATE_BY = "sms.`createBy`";
    public static final String CREATE_TIME = "sms.`createTime`";
    public static final String UPDATE_BY = "sms.`updateBy`";
    public static final String UPDATE_TIME = "sms.`updateTime`";
    public static final String REMARK = "sms.`remark`";
    public static final String MOBILE = "sms.`mobile`";
    public static final String CONTENT = "sms.`content`";
    public static final String SMS_TYPE = "sms.`smsType`";
    public static final String IS_SUCCESS = "sms.`isSuccess`";
    public static final String ERROR = "sms.`error`";

    @Override
    public String getTableName(){
        // isNotBlank rejects null, empty and whitespace-only names, so new QSms(" ", "s") still
        // reports SYS_SMS.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // With name SYS_SMS and alias sms this yields "SYS_SMS sms".
        return getTableName() + " " + tableAlias;
    }



    /**
     * Initializers run after super(...) returns, so getTableAlias() already sees the constructor's
     * alias; tenantId is here but remark is not.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField mobile = TableField.of(getTableAlias(), "mobile");
    public TableField content = TableField.of(getTableAlias(), "content");
    public TableField smsType = TableField.of(getTableAlias(), "smsType");
    public TableField isSuccess = TableField.of(getTableAlias(), "isSuccess");
    public TableField error = TableField.of(getTableAlias(), "error");
}
