/*
 * Unchecked exception for parameter validation failures, carrying only a message.
 */
package com.nortarix.commons.exception;

/**
 * 参数验证异常
 */
public class ValidatException extends RuntimeException {
    public ValidatException(String message) {
        super(message);
    }
}
