/*
 * Entity mapped to SYS_MENU describing one menu entry: icon, required name, path, visibility flag,
 * sort order and parent id, so entries can form a tree.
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
 * 菜单
 */
@Table(name = "SYS_MENU", comment = "菜单")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Menu extends BaseEntity {
    @TableField(comment = "图标")
    @ValidateField(name = "图标", maxLength = 64)
    private String icon;

    @TableField(comment = "名称", required = true)
    @ValidateField(name = "名称", notBlank = true, maxLength = 64)
    private String name;

    @TableField(comment = "路径")
    @ValidateField(name = "路径", maxLength = 255)
    private String path;

    /**
     * YesOrNoEnum flag rather than a boolean column.
     */
    @TableField(comment = "是否显示")
    private YesOrNoEnum isShow;

    /**
     * Integer ordering value; nullable since it is a boxed type.
     */
    @TableField(comment = "排序")
    private Integer sort;

    /**
     * Id of the parent Menu entry.
     */
    @TableField(comment = "父ID")
    private Long pid;
}
