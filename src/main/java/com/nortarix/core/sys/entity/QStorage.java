/*
 * Gives query code a handle on the SYS_STORAGE table, which records file name, type, size, suffix,
 * path and a sha256 value. Static strings name the columns under the fixed alias storage, and each
 * instance builds TableField objects from its own alias. getTableName and getTableSql let an
 * instance swap in a different physical table name.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;

import org.apache.commons.lang3.StringUtils;

/**
* SYS_STORAGE数据库表实体QStorage
*/
public class QStorage extends Table {
    public QStorage(String tableAlias) {
        super(tableAlias);
    }

    /**
     * Use this form to point at a table other than SYS_STORAGE; a blank name is ignored later.
     */
    public QStorage(String tableName, String tableAlias) {
        super(tableName,tableAlias);
    }

    /**
     * Shared instance using alias storage.
     */
    public static final QStorage storage = new QStorage("storage");
    public static final String TABLE_NAME = "SYS_STORAGE";
    public static final String TABLE_ALIAS = "storage";

    /**
     * Ready-made column text such as storage.`fileSize`; these stay tied to alias storage even for
     * instances with another alias.
     */
    public static final String ID = "storage.`id`";
    public static final String CREATE_BY = "storage.`createBy`";
    public static final String CREATE_TIME = "storage.`createTime`";
    public static final String UPDATE_BY = "storage.`updateBy`";
    public static final String UPDATE_TIME = "storage.`updateTime`";
    public static final String REMARK = "storage.`remark`";
    public static final String FILE_NAME = "storage.`fileName`";
    public static final String FILE_TYPE = "storage.`fileType`";
    public static final String FILE_SIZE = "storage.`fileSize`";
    public static final String FILE_SUFFIX = "storage.`fileSuffix`";
    public static final String FILE_PATH = "storage.`filePath`";
    public static final String SHA256 = "storage.`sha256`";

    /**
     * Built after Table's constructor has run, so each instance's fields carry that instance's
     * alias; tenantId has a field here but no string constant, and remark the reverse.
     */
    public TableField id = TableField.of(getTableAlias(), "id");
    public TableField tenantId = TableField.of(getTableAlias(), "tenantId");
    public TableField createBy = TableField.of(getTableAlias(), "createBy");
    public TableField createTime = TableField.of(getTableAlias(), "createTime");
    public TableField updateBy = TableField.of(getTableAlias(), "updateBy");
    public TableField updateTime = TableField.of(getTableAlias(), "updateTime");
    public TableField fileName = TableField.of(getTableAlias(), "fileName");
    public TableField fileType = TableField.of(getTableAlias(), "fileType");
    public TableField fileSize = TableField.of(getTableAlias(), "fileSize");
    public TableField fileSuffix = TableField.of(getTableAlias(), "fileSuffix");
    public TableField filePath = TableField.of(getTableAlias(), "filePath");
    public TableField sha256 = TableField.of(getTableAlias(), "sha256");

    @Override
    public String getTableName(){
        // Null, empty or whitespace-only names fall through to SYS_STORAGE.
        if(StringUtils.isNotBlank(this.tableName)){
            return this.tableName;
        }
        return TABLE_NAME;
    }

    @Override
    public String getTableSql(){
        // Example: an instance made with ("SYS_STORAGE_BAK", "s") yields "SYS_STORAGE_BAK s".
        return getTableName() + " " + tableAlias;
    }
}
