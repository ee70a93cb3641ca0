package com.nortarix.commons.annotation.db;

import com.nortarix.commons.enums.db.MySqlFieldEnum;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 实体字段对应的数据库表字段
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
public @interface TableField {
    /**
     * 字段注释
     */
    String comment() default "";

    /**
     * 是否必填(NOT NULL)
     */
    boolean required() default false;

    /**
     * 数据库字段类型，默认根据java类型推导
     */
    MySqlFieldEnum mySqlFieldType() default MySqlFieldEnum.AUTO;
}
