/*
 * Holds an offset and row count and renders them as a MySQL LIMIT clause.
 */
package com.nortarix.core.db.vo;

public class Limit {

    private long offset;

    private long length;

    public static Limit of(long offset, long length) {
        Limit limit = new Limit();
        limit.offset = offset;
        limit.length = length;
        return limit;
    }

    public String getSql() {
        // The leading space lets this be appended to a query: of(20, 10) gives " LIMIT 20 , 10".
        return " LIMIT " + this.offset + " , " + this.length;
    }

}
