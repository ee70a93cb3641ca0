/*
 * Errors of one list row, identified by lineNo, with each field as a ValidateError.
 */
package com.nortarix.core.utils.validation;

import java.util.List;

import lombok.Data;

/**
 * 行验证错误
 */
@Data
public class ValidateLineError {
    private int lineNo;
    private List<ValidateError> errors;
}
