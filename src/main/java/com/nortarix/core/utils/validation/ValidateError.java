/*
 * Errors for one named field; lineErrors holds per-row errors that again contain ValidateError, so
 * the shape nests.
 */
package com.nortarix.core.utils.validation;

import java.util.List;

import lombok.Data;

/**
 * 字段验证错误
 */
@Data
public class ValidateError {
    private String name;
    private List<String> errors;
    /**
     * list字段每行的错误
     */
    private List<ValidateLineError> lineErrors;
}
