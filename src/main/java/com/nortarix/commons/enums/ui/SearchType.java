/*
 * Comparison modes that a table column search can use.
 */
package com.nortarix.commons.enums.ui;

/**
 * 表格搜索方式
 */
public enum SearchType {
    LIKE,
    EQ,
    NEQ,
    CONTAINS,
    NULL,
    RANGE
}
