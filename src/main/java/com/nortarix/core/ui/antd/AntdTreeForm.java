/*
 * Data holder for a tree form's title and URL.
 */
package com.nortarix.core.ui.antd;

import lombok.Data;

/**
 * antd树形表单
 */
@Data
public class AntdTreeForm {
    private String title;
    private String url;
}
