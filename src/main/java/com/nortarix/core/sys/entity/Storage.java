/*
 * Entity mapped to SYS_STORAGE describing one stored file: name, type, size, suffix, storage path
 * and SHA-256 hash.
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
 * 文件存储
 */
@Table(name = "SYS_STORAGE", comment = "文件存储")
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
public class Storage extends BaseEntity {
    @TableField(comment = "文件名")
    @ValidateField(name = "文件名", maxLength = 255)
    private String fileName;

    @TableField(comment = "文件类型")
    @ValidateField(name = "文件类型", maxLength = 128)
    private String fileType;

    /**
     * Long so sizes above the 2 GB limit of an Integer fit.
     */
    @TableField(comment = "文件大小")
    private Long fileSize;

    @TableField(comment = "文件后缀")
    @ValidateField(name = "文件后缀", maxLength = 32)
    private String fileSuffix;

    @TableField(comment = "文件路径")
    @ValidateField(name = "文件路径", maxLength = 255)
    private String filePath;

    /**
     * 64 characters is exactly the hexadecimal form of a 32-byte SHA-256 digest.
     */
    @TableField(comment = "sha256")
    @ValidateField(name = "sha256", maxLength = 64)
    private String sha256;
}
