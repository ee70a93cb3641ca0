/*
 * Entity mapped to SYS_PARAM holding one system configuration entry as a code, an optional name
 * and a value stored in a TEXT column.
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
 * 系统配置
 */
@Table(name = "SYS_PARAM", comment = "系统配置")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Param extends BaseEntity {
    /**
     * SysParamFormUI refuses to save a code that another row already uses.
     */
    @TableField(comment = "编码", required = true)
    @ValidateField(name = "编码", notBlank = true, maxLength = 64)
    private String code;

    @TableField(comment = "名称")
    @ValidateField(name = "名称", maxLength = 64)
    private String name;

    @TableField(comment = "值", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String value;
}
