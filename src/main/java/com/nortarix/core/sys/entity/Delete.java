/*
 * Entity mapped to SYS_DELETE that keeps a backup of removed data: the source table name, a row
 * count and the removed rows serialised as JSON.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.db.MySqlFieldEnum;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 删除备份
 */
@Table(name = "SYS_DELETE", comment = "删除备份")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Delete extends BaseEntity {
    @TableField(comment = "表名")
    @ValidateField(name = "表名", maxLength = 64)
    private String table;

    @TableField(comment = "行数")
    private Integer row;

    /**
     * LONGTEXT is used because the JSON of many removed rows can exceed the size a MySQL TEXT
     * column holds.
     */
    @TableField(comment = "删除的数据(json)", mySqlFieldType = MySqlFieldEnum.LONGTEXT)
    private String data;
}
