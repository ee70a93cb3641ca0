/*
 * Data holder for one uploaded file: its uid, name, status and url.
 */
package com.nortarix.core.ui.antd;

import lombok.Data;

/**
 * antd上传文件
 */
@Data
public class AntdFile {
    private String uid;
    private String name;
    private String status;
    private String url;
}
