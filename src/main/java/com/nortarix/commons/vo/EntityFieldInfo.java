/*
 * Holds the input kind and the list of antd validation rules for one entity field; the list starts
 * empty, never null.
 */
package com.nortarix.commons.vo;

import com.nortarix.commons.enums.ui.InputType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * 实体字段的输入信息
 */
@Data
public class EntityFieldInfo {
    private InputType inputType;
    /**
     * antd表单的验证规则
     */
    private List<Map<String, Object>> inputRules = new ArrayList<>();
}
