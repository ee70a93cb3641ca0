package com.nortarix.commons.annotation.validate;

import com.nortarix.commons.enums.ui.InputType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 字段验证规则
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ValidateField {
    /**
     * 字段名称，用于错误提示
     */
    String name() default "";

    /**
     * 是否启用验证
     */
    boolean enable() default true;

    /**
     * 不能为空
     */
    boolean notBlank() default false;

    /**
     * 最小长度，0表示不限制
     */
    int minLength() default 0;

    /**
     * 最大长度，0表示不限制
     */
    int maxLength() default 0;

    /**
     * 最小值
     */
    long minValue() default Long.MIN_VALUE;

    /**
     * 最大值
     */
    long maxValue() default Long.MAX_VALUE;

    /**
     * 唯一性校验sql，参数为字段值，返回数量
     */
    String uniqueSql() default "";

    /**
     * 输入类型，如手机号、邮箱
     */
    InputType inputType() default InputType.NONE;
}
