/*
 * MySQL column types for entity fields; AUTO means derive from the Java type.
 */
package com.nortarix.commons.enums.db;

/**
 * mysql字段类型，AUTO表示根据java类型推导
 */
public enum MySqlFieldEnum {
    AUTO,
    VARCHAR,
    TEXT,
    LONGTEXT,
    INT,
    BIGINT,
    DOUBLE,
    DECIMAL,
    DATE,
    DATETIME
}
