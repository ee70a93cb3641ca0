/*
 * Unchecked exception for permission failures, carrying only a message.
 */
package com.nortarix.commons.exception;

/**
 * 权限异常
 */
public class PermissionsException extends RuntimeException {
    public PermissionsException(String message) {
        super(message);
    }
}
