/*
 * One candlestick point; data must keep the four-value order given in the class comment, since the
 * list carries no names.
 */
package com.nortarix.core.utils.echarts.vo;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * k线的一个点：时间和[开盘,收盘,最低,最高]
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class KLine {
    private String time;
    private List<Double> data;
}
