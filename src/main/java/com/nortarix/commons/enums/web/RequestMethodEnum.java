/*
 * HTTP request methods whose description is the method name itself, e.g. GET gives "GET".
 */
package com.nortarix.commons.enums.web;

import com.nortarix.commons.enums.BaseEnum;

/**
 * 请求方式
 */
public enum RequestMethodEnum implements BaseEnum {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    DELETE("DELETE");

    private final String desc;

    RequestMethodEnum(String desc) {
        this.desc = desc;
    }

    @Override
    public String getDesc() {
        return desc;
    }
}
