/*
 * Abstract base for tree-shaped entities: adds a parent id, code, name, icon and sort order to
 * BaseEntity, plus id, code and name paths. Code, name and icon carry validation length limits;
 * equals, hashCode and toString include the base fields.
 */
package com.nortarix.core.base;

import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.db.MySqlFieldEnum;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 树形实体基类
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public abstract class BaseTreeEntity extends BaseEntity {
    @TableField(comment = "父ID")
    private Long pid;

    @TableField(comment = "编码")
    @ValidateField(name = "编码", maxLength = 64)
    private String code;

    @TableField(comment = "名称")
    @ValidateField(name = "名称", maxLength = 128)
    private String name;

    @TableField(comment = "图标")
    @ValidateField(name = "图标", maxLength = 64)
    private String icon;

    @TableField(comment = "排序")
    private Integer sort;

    /**
     * The three path columns override the type derived from the Java type with TEXT, and unlike
     * code, name and icon they have no ValidateField length limit.
     */
    @TableField(comment = "ID路径", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String idPath;

    @TableField(comment = "编码路径", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String codePath;

    @TableField(comment = "名称路径", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String namePath;
}
