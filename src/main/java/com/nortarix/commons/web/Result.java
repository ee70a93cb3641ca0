/*
 * Uniform API response with a success flag, HTTP status, business code, message and data. Static
 * factories fill these fields consistently.
 */
package com.nortarix.commons.web;

import com.nortarix.commons.enums.web.HttpStatusEnum;

import lombok.Data;

/**
 * 接口返回结果
 */
@Data
public class Result {
    private boolean success;
    /**
     * http状态
     */
    private int status;
    /**
     * 业务代码
     */
    private int code;
    private String message;
    private Object data;

    private static Result of(boolean success, int status, int code, String message, Object data) {
        Result result = new Result();
        result.success = success;
        result.status = status;
        result.code = code;
        result.message = message;
        result.data = data;
        return result;
    }

    public static Result success() {
        return success(null);
    }

    public static Result success(Object data) {
        // Success sets both status and code to 200.
        return of(true, 200, 200, "成功", data);
    }

    public static Result failure(String message) {
        // Business failures keep HTTP status 200 and signal the error with code 500.
        return of(false, 200, 500, message, null);
    }

    public static Result failure(HttpStatusEnum httpStatus, String message) {
        // With no code given, the business code equals the HTTP code, e.g. HTTP_FORBIDDEN gives
        // status 403 and code 403.
        return failure(httpStatus, message, httpStatus.getCode());
    }

    public static Result failure(HttpStatusEnum httpStatus, String message, int code) {
        return of(false, httpStatus.getCode(), code, message, null);
    }
}
