/*
 * Entity mapped to SYS_EXCEPTION that records an error together with the HTTP request that raised
 * it. Because it sits in a package of its own, code in this package that writes Exception without
 * an import gets this entity, not java.lang.Exception.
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
 * 异常
 */
@Table(name = "SYS_EXCEPTION", comment = "异常")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Exception extends BaseEntity {
    @TableField(comment = "客户端ip")
    @ValidateField(name = "客户端ip", maxLength = 64)
    private String remoteAddr;

    /**
     * User-Agent headers have no fixed length, so a TEXT column is used instead of a bounded
     * VARCHAR.
     */
    @TableField(comment = "userAgent", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String userAgent;

    @TableField(comment = "请求地址")
    @ValidateField(name = "请求地址", maxLength = 255)
    private String requestUri;

    @TableField(comment = "请求方式")
    @ValidateField(name = "请求方式", maxLength = 16)
    private String method;

    /**
     * Request parameters are kept as one TEXT value; no length limit is checked for them.
     */
    @TableField(comment = "请求参数", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String params;

    /**
     * LONGTEXT leaves room for long error content that a TEXT column could not hold.
     */
    @TableField(comment = "异常内容", mySqlFieldType = MySqlFieldEnum.LONGTEXT)
    private String content;
}
