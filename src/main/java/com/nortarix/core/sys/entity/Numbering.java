/*
 * Entity mapped to SYS_NUMBERING that defines a named serial-number generator: a unique code, an
 * expression, the last issued number and how many digits it is padded to.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 流水号
 */
@Table(name = "SYS_NUMBERING", comment = "流水号")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Numbering extends BaseEntity {
    @TableField(comment = "编码", required = true)
    @ValidateField(name = "编码", notBlank = true, maxLength = 64)
    private String code;

    @TableField(comment = "名称")
    @ValidateField(name = "名称", maxLength = 64)
    private String name;

    /**
     * The form tooltip lists {key} as a parameter placeholder and [yyyyMMdd] as a date pattern
     * inside this expression.
     */
    @TableField(comment = "表达式", required = true)
    @ValidateField(name = "表达式", notBlank = true, maxLength = 255)
    private String expression;

    /**
     * New records start at 0, so no number has been issued yet.
     */
    @TableField(comment = "当前流水号")
    private Long serialNumber = 0L;

    /**
     * Limited to 1 through 18 digits; an 18-digit number always fits in a Long, whose maximum has
     * 19 digits.
     */
    @TableField(comment = "流水号位数", required = true)
    @ValidateField(name = "流水号位数", notBlank = true, minValue = 1, maxValue = 18)
    private Integer serialNumberSize;
}
