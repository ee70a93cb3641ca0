/*
 * Value types for antd table columns; none is the UiTableColumn default.
 */
package com.nortarix.commons.enums.ui;

/**
 * antd表格列的值类型
 */
public enum ValueType {
    text,
    select,
    date,
    dateTime,
    image,
    none
}
