/*
 * Unchecked exception for authentication failures, carrying only a message.
 */
package com.nortarix.commons.exception;

/**
 * 认证异常
 */
public class AuthException extends RuntimeException {
    public AuthException(String message) {
        super(message);
    }
}
