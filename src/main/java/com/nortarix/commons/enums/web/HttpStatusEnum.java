/*
 * HTTP error statuses with their numeric codes; Result.failure copies getCode into its status
 * field.
 */
package com.nortarix.commons.enums.web;

/**
 * http状态
 */
public enum HttpStatusEnum {
    HTTP_BAD_REQUEST(400),
    HTTP_UNAUTHORIZED(401),
    HTTP_FORBIDDEN(403);

    private final int code;

    HttpStatusEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
