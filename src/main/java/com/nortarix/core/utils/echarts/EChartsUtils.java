/*
 * Builds an ECharts candlestick chart configuration from a list of KLine entries. It fills an
 * Options object with a title, one x-axis label per entry, a scaled y-axis, two zoom controls and
 * a single series of type k. The labels and the series data come from the same list in the same
 * order, so entry i's time labels entry i's data.
 */
package com.nortarix.core.utils.echarts;

import com.nortarix.core.utils.echarts.vo.DataZoom;
import com.nortarix.core.utils.echarts.vo.KLine;
import com.nortarix.core.utils.echarts.vo.Options;
import com.nortarix.core.utils.echarts.vo.Serie;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * ECharts 工具类
 */
public class EChartsUtils {
    /**
     * 获取k线图的 options
     * @param title 标题
     * @param kLines k 线
     * @return k线图的 options
     */
    public static Options getKLineOptions(String title, List<KLine> kLines) {
        Options options = new Options();
        // 标题
        options.setTitle(title);
        // x 轴
        List<?> xAxisData = kLines.stream().map(kLine -> kLine.getTime()).collect(Collectors.toList());
        options.setXAxisData(xAxisData);
        // y 轴
        Map<String, Object> yAxis = new HashMap<>();
        // With scale set to true, ECharts fits the axis range to the data instead of always
        // starting at zero.
        yAxis.put("scale", true);
        options.getYAxis().add(yAxis);
        // 设置 datazoom 可以缩放 以及滚动条
        options.getDataZoom().add(new DataZoom("inside", 50, null, 60));
        options.getDataZoom().add(new DataZoom("slider", 50, null, 60));
        Serie kSerie = new Serie();
        kSerie.setType("k");
        kSerie.setData(kLines.stream().map(kLine -> kLine.getData()).collect(Collectors.toList()));
        options.addSerie(kSerie);

        return options;
    }


}
