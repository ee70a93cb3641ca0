/*
 * Serialises objects to JSON with the ObjectMapper bean from the Spring context, so Spring's
 * Jackson settings apply.
 */
package com.nortarix.commons.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * json工具，使用spring的ObjectMapper
 */
public class JsonUtils {

    public static String obj2str(Object obj) {
        try {
            return SpringUtils.getBean(ObjectMapper.class).writeValueAsString(obj);
        } catch (JsonProcessingException e) {
            // The checked Jackson exception is rethrown unchecked, with the original as its cause.
            throw new IllegalArgumentException("转换json失败:" + e.getMessage(), e);
        }
    }
}
