/*
 * Input widget kinds for form fields; NONE means the kind is inferred.
 */
package com.nortarix.commons.enums.ui;

/**
 * 输入框类型
 */
public enum InputType {
    TEXT,
    TEXTAREA,
    HTML,
    EDIT_TABLE,
    SELECT,
    NUMBER,
    NUMBER_RANGE,
    DATE,
    DATE_RANGE,
    DATETIME,
    HIDDEN,
    UPDATE_IMAGE,
    MOBILE,
    EMAIL,
    NONE
}
