/*
 * Wraps one ordering term, such as "u.`name` desc" from TableField, and returns it unchanged.
 */
package com.nortarix.core.db.vo;

public class Order {

    private String sql;

    public static Order of(String sql) {
        Order order = new Order();
        order.sql = sql;
        return order;
    }

    public String getSql() {
        return sql;
    }
}
