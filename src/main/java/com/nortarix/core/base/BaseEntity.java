/*
 * Abstract base for entities, holding the columns every table has: id, tenant, who created and
 * last changed the row and when, and a remark. Each column carries its comment through TableField.
 */
package com.nortarix.core.base;

import com.nortarix.commons.annotation.db.TableField;

import java.time.LocalDateTime;

import lombok.Data;

/**
 * 实体基类，每张表都有的字段
 */
@Data
public abstract class BaseEntity {
    @TableField(comment = "ID")
    private Long id;

    @TableField(comment = "租户ID")
    private Long tenantId;

    @TableField(comment = "创建人")
    private Long createBy;

    @TableField(comment = "创建时间")
    private LocalDateTime createTime;

    @TableField(comment = "修改人")
    private Long updateBy;

    @TableField(comment = "修改时间")
    private LocalDateTime updateTime;

    @TableField(comment = "备注")
    private String remark;
}
