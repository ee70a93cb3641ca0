/*
 * Data holder for one editable-table column; input holds the editor definition used in the cell.
 */
package com.nortarix.core.ui.antd;

import lombok.Data;

/**
 * antd可编辑表格列
 */
@Data
public class AntdEditTableColumn {
    private String title;
    private String dataIndex;
    private String tooltip;
    private boolean hide;
    private boolean rowEditAble;
    private AntdInput input;
}
