/*
 * Runtime annotation that marks a class as a tree-form page; only the title is required.
 */
package com.nortarix.commons.annotation.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 树形表单页面
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiTreeForm {
    String title();
}
