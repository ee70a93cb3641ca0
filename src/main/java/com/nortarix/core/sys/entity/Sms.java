/*
 * Entity mapped to SYS_SMS recording one sent text message: target mobile, content, message type,
 * whether sending succeeded and any error text.
 */
package com.nortarix.core.sys.entity;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.SmsTypeEnum;
import com.nortarix.commons.enums.YesOrNoEnum;
import com.nortarix.commons.enums.db.MySqlFieldEnum;
import com.nortarix.core.base.BaseEntity;

import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.ToString;

/**
 * 短信
 */
@Table(name = "SYS_SMS", comment = "短信")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Sms extends BaseEntity {
    @TableField(comment = "手机号")
    @ValidateField(name = "手机号", maxLength = 20)
    private String mobile;

    @TableField(comment = "内容")
    @ValidateField(name = "内容", maxLength = 255)
    private String content;

    @TableField(comment = "短信类型")
    private SmsTypeEnum smsType;

    /**
     * Stored as a YesOrNoEnum rather than a boolean column.
     */
    @TableField(comment = "是否成功")
    private YesOrNoEnum isSuccess;

    /**
     * TEXT column so error messages are not bound by a VARCHAR length limit.
     */
    @TableField(comment = "错误", mySqlFieldType = MySqlFieldEnum.TEXT)
    private String error;
}
