package com.nortarix.commons.annotation.excel;

import com.nortarix.commons.annotation.validate.ValidateField;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * excel字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ExcelField {
    /**
     * 验证规则
     */
    ValidateField validate() default @ValidateField(enable = false);
}
