/*
 * One select option; pid links it to its parent's value, and children holds the nested options.
 */
package com.nortarix.commons.vo;

import java.util.List;

import lombok.Data;

/**
 * 选择框选项
 */
@Data
public class Option {
    private String value;
    private String label;
    private String pid;
    private List<Option> children;
}
