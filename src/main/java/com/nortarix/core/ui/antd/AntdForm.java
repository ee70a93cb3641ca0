/*
 * Data holder for a whole form: its name, layout, submit URL, modal width, initial values and
 * input groups.
 */
package com.nortarix.core.ui.antd;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * antd表单
 */
@Data
public class AntdForm {
    private String name;
    private String layout;
    private boolean hasSubmitButton;
    private String url;
    private int modalWidth;
    /**
     * 新建表单的初始值
     */
    private Object initValues;
    /**
     * 字段依赖关系: 被依赖的字段 -> 依赖它的字段
     */
    private Map<String, List<String>> dependentRelation = new HashMap<>();
    /**
     * The inputs are organised into named groups rather than held as one flat list.
     */
    private List<AntdFormGroup> groups;
}
