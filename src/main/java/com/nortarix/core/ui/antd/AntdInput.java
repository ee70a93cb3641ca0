package com.nortarix.core.ui.antd;

import com.nortarix.commons.enums.ui.InputType;
import com.nortarix.commons.enums.ui.SelectType;
import com.nortarix.commons.vo.Option;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.Data;

/**
 * antd输入框
 */
@Data
public class AntdInput {
    private String group;
    private String label;
    private String name;
    private String tooltip;
    private boolean disabled;
    private String dependentField;
    private InputType inputType;
    /**
     * antd栅格占位(共24)
     */
    private int span;
    /**
     * antd表单验证规则
     */
    private List<Map<String, Object>> rules = new ArrayList<>();
    private boolean multiple;
    private SelectType selectType;
    /**
     * 选择框数据来源的CODE
     */
    private String code;
    private List<Option> options;
    /**
     * 上传图片最大数量
     */
    private int max;
    /**
     * 上传图片水印
     */
    private String pressText;
}
