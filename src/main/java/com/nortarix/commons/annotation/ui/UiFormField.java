/*
 * Runtime annotation on entity fields that carries the settings for drawing a form input: label,
 * visibility, layout span, input kind, select or table data source, upload limits, validation and
 * grouping. Its defaults leave choices to other code: ColumnNum.NULL falls back to the form's own
 * setting and InputType.NONE asks for the input kind to be inferred.
 */
package com.nortarix.commons.annotation.ui;

import com.nortarix.commons.enums.ui.ColumnNum;
import com.nortarix.commons.enums.ui.InputType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 表单字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface UiFormField {
    String label();

    String tooltip() default "";

    /**
     * 是否隐藏
     */
    boolean hide() default false;

    /**
     * 编辑表格中是否可编辑
     */
    boolean rowEditAble() default true;

    /**
     * 每行的列数，NULL表示使用表单的配置
     */
    ColumnNum columnNum() default ColumnNum.NULL;

    /**
     * 选择框的数据来源(UiSelect或UiTable类)
     */
    Class<?> inputClass() default Object.class;

    /**
     * 输入类型，NONE表示自动推导
     */
    InputType inputType() default InputType.NONE;

    /**
     * 上传图片的最大数量
     */
    int max() default 1;

    /**
     * 上传图片的水印文字
     */
    String pressText() default "";

    /**
     * Pattern string and the message shown with it; both default to empty.
     */
    String pattern() default "";

    String patternMessage() default "";

    /**
     * required and disabled both default to false, so a field is optional and editable unless
     * marked.
     */
    boolean required() default false;

    boolean disabled() default false;

    /**
     * 依赖的字段
     */
    String dependentField() default "";

    /**
     * 分组
     */
    String group() default "";
}
