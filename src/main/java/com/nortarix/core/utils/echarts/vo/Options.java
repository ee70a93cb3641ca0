/*
 * Holds an ECharts option tree that Jackson serializes through the Lombok-generated getters. The
 * custom setters write into nested maps, so the title becomes {text: ...} and xAxis becomes {data:
 * [...]}.
 */
package com.nortarix.core.utils.echarts.vo;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nortarix.commons.utils.MapUtils;
import lombok.Data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Data
public class Options {
    private Map<String, String> title = new HashMap<>();
    private Map<String, Object> tooltip = MapUtils.newMap("trigger", "axis");
    /**
     * The explicit names keep the JSON keys as xAxis and yAxis, not the lowercase form Jackson
     * would derive from getXAxis.
     */
    @JsonProperty("xAxis")
    private Map<String, List<?>> xAxis = new HashMap<>();
    @JsonProperty("yAxis")
    private List<Map<String, Object>> yAxis = new ArrayList<>();
    private List<DataZoom> dataZoom = new ArrayList<>();
    private List<Serie> series = new ArrayList<>();

    public void setTitle(String title) {
        this.title.put("text", title);
    }

    public void setXAxisData(List<?> data) {
        this.xAxis.put("data", data);
    }

    public void addSerie(Serie serie) {
        series.add(serie);
    }
}
