/*
 * Named group of form inputs; a form holds all its fields in these groups.
 */
package com.nortarix.core.ui.antd;

import java.util.List;

import lombok.Data;

/**
 * antd表单分组
 */
@Data
public class AntdFormGroup {
    private String name;
    private List<AntdInput> fields;
}
