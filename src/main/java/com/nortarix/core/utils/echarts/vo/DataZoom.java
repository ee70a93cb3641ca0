/*
 * Options of one echarts dataZoom; the all-args constructor takes type, start, end and
 * minValueSpan in that order.
 */
package com.nortarix.core.utils.echarts.vo;

import lombok.AllArgsConstructor;
import lombok.Data;

/**
 * echarts的dataZoom
 */
@Data
@AllArgsConstructor
public class DataZoom {
    /**
     * inside 或 slider
     */
    private String type;
    private Integer start;
    private Integer end;
    /**
     * 最少显示的数据个数
     */
    private Integer minValueSpan;
}
