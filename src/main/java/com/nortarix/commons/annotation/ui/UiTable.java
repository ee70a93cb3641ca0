package com.nortarix.commons.annotation.ui;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表格页面
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiTable {
    String name();

    /**
     * 主表别名，替换sql中的BASE_TABLE_ALIAS
     */
    String baseTableAlias();

    boolean isPaging() default true;

    boolean showSearch() default true;
}
