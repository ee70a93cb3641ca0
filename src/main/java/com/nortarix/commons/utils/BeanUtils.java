/*
 * Static helpers over Spring's bean utilities: create an instance, copy same-named properties into
 * a new or existing object, and read or write one property by name through a BeanWrapper.
 */
package com.nortarix.commons.utils;

import org.springframework.beans.BeanWrapper;
import org.springframework.beans.PropertyAccessorFactory;

/**
 * bean工具类
 */
public class BeanUtils {

    public static <T> T newInstance(Class<T> clazz) {
        return org.springframework.beans.BeanUtils.instantiateClass(clazz);
    }

    /**
     * 拷贝同名属性到新建的clazz对象
     */
    public static <T> T copyBean(Object source, Class<T> clazz) {
        // Instantiates first, then copies, so clazz needs a constructor Spring can call with no
        // arguments.
        T target = newInstance(clazz);
        copyBean(source, target);
        return target;
    }

    /**
     * 拷贝同名属性
     */
    public static void copyBean(Object source, Object target) {
        org.springframework.beans.BeanUtils.copyProperties(source, target);
    }

    /**
     * 获取属性值，没有该属性时返回null
     */
    public static Object getPropertyValue(Object bean, String name) {
        BeanWrapper beanWrapper = PropertyAccessorFactory.forBeanPropertyAccess(bean);
        // A property that is missing or not readable gives null instead of an exception; a
        // readable property holding null also gives null, so the two cases look the same.
        return beanWrapper.isReadableProperty(name) ? beanWrapper.getPropertyValue(name) : null;
    }

    public static void setPropertyValue(Object bean, String name, Object value) {
        // There is no existence check here, so Spring throws if the property is not writable.
        PropertyAccessorFactory.forBeanPropertyAccess(bean).setPropertyValue(name, value);
    }
}
