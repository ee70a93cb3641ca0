/*
 * Resolves the first type argument of a generic superclass, field or parameter to a raw Class.
 * When none can be found it falls back to Object.class, or to null for the superclass search.
 */
package com.nortarix.commons.utils;

import java.lang.reflect.Field;
import java.lang.reflect.Parameter;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * 泛型工具
 */
public class GenericsUtils {

    /**
     * 向上找到第一个带泛型的父类，返回其第一个泛型(spring代理类也可以)
     */
    @SuppressWarnings("unchecked")
    public static <T> Class<T> getGenerics(Class<?> clazz) {
        // Walks up the superclasses, so a subclass of a class declared as extending Base<User>
        // still yields User; returns null if no generic superclass appears before Object.
        for (Class<?> current = clazz; current != null && current != Object.class; current = current.getSuperclass()) {
            Type type = current.getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                // Only the first type argument is used; a parameterised argument such as
                // List<String> is reduced to List by toClass.
                return (Class<T>) toClass(((ParameterizedType) type).getActualTypeArguments()[0]);
            }
        }
        return null;
    }

    /**
     * List字段的元素类型
     */
    public static Class<?> getGenericsByField(Field field) {
        return getFirstGenerics(field.getGenericType());
    }

    /**
     * List参数的元素类型
     */
    public static Class<?> getGenericsByParameter(Parameter parameter) {
        return getFirstGenerics(parameter.getParameterizedType());
    }

    private static Class<?> getFirstGenerics(Type type) {
        if (type instanceof ParameterizedType) {
            return toClass(((ParameterizedType) type).getActualTypeArguments()[0]);
        }
        // A raw or non-generic type gives Object.class, e.g. a field declared as plain List.
        return Object.class;
    }

    private static Class<?> toClass(Type type) {
        if (type instanceof ParameterizedType) {
            return (Class<?>) ((ParameterizedType) type).getRawType();
        }
        // Wildcards, type variables and arrays of generics are not Classes, so they give
        // Object.class.
        return type instanceof Class ? (Class<?>) type : Object.class;
    }
}
