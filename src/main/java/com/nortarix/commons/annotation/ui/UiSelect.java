/*
 * Runtime annotation on a class that supplies select-box data; selectType picks the shape of the
 * data and defaults to a plain SELECT.
 */
package com.nortarix.commons.annotation.ui;

import com.nortarix.commons.enums.ui.SelectType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 选择框数据来源
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiSelect {
    SelectType selectType() default SelectType.SELECT;
}
