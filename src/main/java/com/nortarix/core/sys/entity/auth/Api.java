/*
 * Entity mapped to SYS_API describing one callable endpoint: its url and request method, a parent
 * id, how it is authenticated and which roles may reach it. ApiDao indexes these records by url
 * and method.
 */
package com.nortarix.core.sys.entity.auth;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.web.AuthMethodEnum;
import com.nortarix.commons.enums.web.RequestMethodEnum;

import java.util.List;

import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 接口
 */
@Table(name = "SYS_API", comment = "接口")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Api extends BaseEntity {
    @TableField(comment = "名称")
    @ValidateField(name = "名称", maxLength = 64)
    private String name;

    /**
     * Required; combined with reqeustMethod to form the key of the map returned by
     * ApiDao.queryApis.
     */
    @TableField(comment = "接口地址", required = true)
    @ValidateField(name = "接口地址", notBlank = true, maxLength = 255)
    private String url;

    /**
     * May be null, in which case the ApiDao key ends in -null.
     */
    @TableField(comment = "请求方式")
    private RequestMethodEnum reqeustMethod;

    @TableField(comment = "父ID")
    private Long pid;

    @TableField(comment = "认证方式")
    private AuthMethodEnum authMethod;

    /**
     * Holds Role ids; the same list shape and 1000 length limit appear on User.roleIds.
     */
    @TableField(comment = "可访问的角色ID")
    @ValidateField(name = "角色", maxLength = 1000)
    private List<Long> roleIds;
}
