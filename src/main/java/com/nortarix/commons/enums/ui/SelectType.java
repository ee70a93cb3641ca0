/*
 * Shapes of select-box data a UiSelect class can provide.
 */
package com.nortarix.commons.enums.ui;

/**
 * 选择框类型
 */
public enum SelectType {
    SELECT,
    TREE,
    TREE2,
    ENUM,
    TABLE
}
