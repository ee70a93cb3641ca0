/*
 * Form columns per row as spans of the 24-column antd grid, e.g. Three gives 24 / 3 = 8; NULL
 * carries span 0.
 */
package com.nortarix.commons.enums.ui;

/**
 * 表单每行的列数，span为antd栅格(共24)的占位
 */
public enum ColumnNum {
    One(24),
    Two(12),
    Three(8),
    Four(6),
    NULL(0);

    private final int span;

    ColumnNum(int span) {
        this.span = span;
    }

    public int getSpan() {
        return span;
    }
}
