/*
 * Query-side metadata for the SYS_NUMBERING table. A shared static instance uses alias numbering;
 * further instances can use another alias or override the table name through the two-argument
 * constructor. The String constants are fixed numbering.`column` fragments, whereas the TableField
 * members follow the alias of the instance that owns them.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_NUMBERING数据库表实体QNumbering
*/
public class QNumbering extends Table {

    public QNumbering(String tableAlias) {
        super(tableAlias);
    }

    public QNumbering(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance whose alias numbering matches TABLE_ALIAS and the prefix of every String
     * constant below.
     */
    public static final QNumbering numbering = new QNumbering("numbering");
    public static final String TABLE_NAME = "SYS_NUMBERING";
    public static final String TABLE_ALIAS = "numbering";
    /**
     * Built with the fixed alias numbering, so they do not follow an instance created with another
     * alias.
     */
    public static final String ID = "numbering.`id`";
    public static final String CREATE_BY = "numbering.`createBy`";
    public static final String CREATE_TIME = "numbering.`createTime`";
    public static final String UPDATE_BY = "numbering.`updateBy`";
    public static final String UPDATE_TIME = "numbering.`updateTime`";
    public static final String REMARK = "numbering.`remark`";
    public static final String CODE = "numbering.`code`";
    public static final String NAME = "numbering.`name`";
    public static final String EXPRESSION = "numbering.`expression`";
    public static final String SERIAL_NUMBER = "numbering.`serialNumber`";
    public static final String SERIAL_NUMBER_SIZE = "numbering.`serialNumberSize`";

    @Override
    public String getTableName(){
        // Blank or missing tableName falls back to SYS_NUMBERING.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Gives SYS_NUMBERING numbering for the shared instance: table name, space, alias.
        return getTableName() + " " + tableAlias;
    }

    /**
     * Initialised after the superclass constructor has run, so getTableAlias returns this
     * instance's alias, e.g. numbering.code for the shared one.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField code = TableField.of(getTableAlias(), "code");
    public TableField name = TableField.of(getTableAlias(), "name");
    public TableField expression = TableField.of(getTableAlias(), "expression");
    public TableField serialNumber = TableField.of(getTableAlias(), "serialNumber");
    public TableField serialNumberSize = TableField.of(getTableAlias(), "serialNumberSize");
}
