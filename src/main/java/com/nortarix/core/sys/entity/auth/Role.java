/*
 * Entity mapped to SYS_ROLE describing one role with a required code and name, an optional
 * description and a flag for built-in roles.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.YesOrNoEnum;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 角色
 */
@Table(name = "SYS_ROLE", comment = "角色")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Role extends BaseEntity {
    /**
     * SysRoleFormUI refuses to save a code that another role already uses.
     */
    @TableField(comment = "编码", required = true)
    @ValidateField(name = "编码", notBlank = true, maxLength = 64)
    private String code;

    @TableField(comment = "名称", required = true)
    @ValidateField(name = "名称", notBlank = true, maxLength = 64)
    private String name;

    @TableField(comment = "描述")
    @ValidateField(name = "描述", maxLength = 255)
    private String description;

    /**
     * YesOrNoEnum flag marking a built-in role.
     */
    @TableField(comment = "是否系统内置")
    private YesOrNoEnum isSys;
}
