/*
 * One echarts series; data is untyped, so numbers or KLine-style lists both fit.
 */
package com.nortarix.core.utils.echarts.vo;

import java.util.List;

import lombok.Data;

/**
 * echarts的series
 */
@Data
public class Serie {
    private String type;
    private List<?> data;
}
