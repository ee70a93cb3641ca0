/*
 * Data holder for one table column. It holds the display flags, the value type with its enum
 * labels, the initial value, and the input used for the column in the search form.
 */
package com.nortarix.core.ui.antd;

import com.nortarix.commons.enums.ui.ValueType;

import java.util.Map;

import lombok.Data;

/**
 * antd表格列
 */
@Data
public class AntdTableColumn {
    private String title;
    private String dataIndex;
    private boolean hideInTable;
    private boolean sorter;
    private String tip;
    private String align;
    private boolean ellipsis;
    private boolean copyable;
    private boolean image;
    private boolean search;
    private ValueType valueType;
    /**
     * Labels for the enum values of the column, keyed by value.
     */
    private Map<String, Object> valueEnum;
    private String initialValue;
    /**
     * 搜索框
     */
    private AntdInput formItemInput;
}
