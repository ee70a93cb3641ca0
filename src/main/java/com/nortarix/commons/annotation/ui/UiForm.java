package com.nortarix.commons.annotation.ui;

import com.nortarix.commons.enums.ui.ColumnNum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单页面
 */
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiForm {
    /**
     * 表单名称
     */
    String name();

    /**
     * 布局: horizontal, vertical, inline
     */
    String layout() default "horizontal";

    /**
     * 是否有提交按钮
     */
    boolean hasSubmitButton() default true;

    /**
     * 弹窗宽度
     */
    int modalWidth() default 800;

    /**
     * 每行的列数
     */
    ColumnNum columnNum() default ColumnNum.One;
}
