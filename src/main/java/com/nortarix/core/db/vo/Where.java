/*
 * Holds a SQL condition and its named-parameter values. and/or combine conditions in place by
 * putting both sides in parentheses and merging the value maps.
 */
package com.nortarix.core.db.vo;

import java.util.HashMap;
import java.util.Map;

public class Where {

    private String sql;

    private Map<String, Object> values = new HashMap<>();

    public static Where of(String sql, Map<String, Object> values) {
        Where where = new Where();
        where.sql = sql;
        // A null map leaves the values empty; enum values are stored by name(), so an enum binds
        // as its constant name.
        if (values != null) {
            // 枚举转换
            values.forEach((key, value) -> {
                Object newValue = value;
                if (value != null && value instanceof Enum) {
                    newValue = ((Enum<?>) value).name();
                }
                where.values.put(key, newValue);
            });
        }
        return where;
    }

    /**
     * and 连接
     */
    public Where and(Where where) {
        // Mutates and returns this; when a key is present in both maps, the argument's value wins.
        this.sql = "(" + this.sql + ") AND (" + where.sql + ")";
        if (where.values != null) {
            values.putAll(where.values);
        }
        return this;
    }

    /**
     * or 连接
     */
    public Where or(Where where) {
        this.sql = "( (" + this.sql + ") OR (" + where.sql + ") )";
        if (where.values != null) {
            values.putAll(where.values);
        }
        return this;
    }

    public String getSql() {
        return sql;
    }

    public Map<String, Object> getValues() {
        // Returns the live map, so changes made by callers affect this condition.
        return this.values;
    }

}
