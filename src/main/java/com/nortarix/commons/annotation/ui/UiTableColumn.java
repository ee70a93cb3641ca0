/*
 * Runtime annotation on fields that describes a table column: its title, the SQL used to query and
 * search it, how the search compares values, and flags for display such as sorting, alignment,
 * ellipsis and copying.
 */
package com.nortarix.commons.annotation.ui;

import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.enums.ui.ValueType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表格列
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiTableColumn {
    String title();

    /**
     * 查询字段sql
     */
    String queryColumnSql() default "";

    /**
     * 搜索字段sql，为空时使用queryColumnSql
     */
    String searchColumnSql() default "";

    /**
     * Searches compare by equality unless set otherwise, and valueType defaults to none.
     */
    SearchType searchType() default SearchType.EQ;

    ValueType valueType() default ValueType.none;

    /**
     * 搜索选择框的数据来源(UiSelect类)
     */
    Class<?> inputClass() default Object.class;

    boolean hideInTable() default false;

    boolean sorter() default false;

    String tip() default "";

    /**
     * Alignment is a plain string, left by default, not an enum.
     */
    String align() default "left";

    boolean ellipsis() default false;

    boolean copyable() default false;

    /**
     * 是否图片(值为存储ID)
     */
    boolean isImage() default false;

    /**
     * Defaults to true, so every annotated column appears as a search field unless turned off.
     */
    boolean search() default true;

    /**
     * 搜索初始值，"NULL"表示没有
     */
    String initialValue() default "NULL";
}
