/*
 * Entity mapped to SYS_TENANT describing one tenant by its required name plus an optional logo and
 * domain.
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
 * 租户
 */
@Table(name = "SYS_TENANT", comment = "租户")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Tenant extends BaseEntity {
    /**
     * Kept as text of up to 255 characters, not as a numeric column, although it holds a storage
     * ID.
     */
    @TableField(comment = "logo(存储ID)")
    @ValidateField(name = "logo", maxLength = 255)
    private String logo;

    @TableField(comment = "名称", required = true)
    @ValidateField(name = "名称", notBlank = true, maxLength = 128)
    private String name;

    /**
     * Optional; up to 255 characters.
     */
    @TableField(comment = "域名")
    @ValidateField(name = "域名", maxLength = 255)
    private String domain;
}
