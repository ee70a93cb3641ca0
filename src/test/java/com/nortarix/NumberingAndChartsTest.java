/*
 * Checks the numbering service and the K-line chart options. Each numbering test inserts its own
 * Numbering row through the DAO under a unique code, then calls nextNum on that code. The tests
 * check the formatted result, that parallel calls get distinct numbers, and the three error
 * messages. The chart test serialises EChartsUtils output with the context's ObjectMapper and
 * inspects the JSON tree.
 */
package com.nortarix;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.core.sys.dao.NumberingDao;
import com.nortarix.core.sys.entity.Numbering;
import com.nortarix.core.sys.service.NumberingService;
import com.nortarix.core.utils.echarts.EChartsUtils;
import com.nortarix.core.utils.echarts.vo.KLine;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

/**
 * 发号器、k线图
 */
class NumberingAndChartsTest extends BaseTest {

    @Autowired
    private NumberingService numberingService;

    @Autowired
    private NumberingDao numberingDao;

    @Autowired
    private ObjectMapper objectMapper;

    @Test
    void nextNumFormatsTheExpressionAndCountsUp() {
        // Serial starts at 0 with four digits, so the first number issued ends in 0001.
        String code = numbering("SO{type}[yyyyMMdd]", 4, 0);
        String today = LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE);
        // {type} is filled from the map and [yyyyMMdd] becomes today's date. The counter belongs
        // to the code, not to the key value, so the "B" call gets 0002 after the "A" call got
        // 0001.
        assertThat(numberingService.nextNum(code, Map.of("type", "A"))).isEqualTo("SOA" + today + "0001");
        assertThat(numberingService.nextNum(code, Map.of("type", "B"))).isEqualTo("SOB" + today + "0002");
        // 同时取号不重复
        List<String> nums = IntStream.range(0, 40).parallel().mapToObj(i -> numberingService.nextNum(code, Map.of("type", "C"))).collect(Collectors.toList());
        // Forty parallel calls on one code must not hand out the same serial twice.
        assertThat(nums).doesNotHaveDuplicates();
    }

    @Test
    void nextNumRefusesPastTheSizeAnUnknownCodeAndAMissingKey() {
        // The serial is already 99 with a size of 2, so the next value, 100, needs three digits
        // and is refused.
        String full = numbering("N", 2, 99);
        assertThatThrownBy(() -> numberingService.nextNum(full, Map.of())).isInstanceOf(BusinessException.class).hasMessageContaining("超出了位数(2位)");
        // A fresh unique code has no row, so the lookup fails.
        assertThatThrownBy(() -> numberingService.nextNum(unique("none"), Map.of())).hasMessageContaining("不存在");
        String keyed = numbering("SO{type}", 4, 0);
        // A map without "type" leaves the placeholder unreplaced, and the message quotes the whole
        // expression.
        assertThatThrownBy(() -> numberingService.nextNum(keyed, Map.of("other", "A"))).hasMessageContaining("有未替换的表达式(SO{type})");
    }

    @Test
    void kLineOptionsAreEChartsJson() throws Exception {
        // Each KLine holds a date label and four prices, which are passed through as one data row.
        List<KLine> kLines = List.of(new KLine("2024-01-02", List.of(10.0, 12.0, 9.5, 12.5)), new KLine("2024-01-03", List.of(12.0, 11.0, 10.5, 12.2)));
        // Writing and re-reading the options gives the JSON exactly as a client receives it, so
        // the paths below check the serialised field names.
        JsonNode options = objectMapper.readTree(objectMapper.writeValueAsString(EChartsUtils.getKLineOptions("行情", kLines)));
        assertThat(options.at("/title/text").asText()).isEqualTo("行情");
        assertThat(options.at("/xAxis/data").toString()).isEqualTo("[\"2024-01-02\",\"2024-01-03\"]");
        assertThat(options.at("/yAxis/0/scale").asBoolean()).isTrue();
        // dataZoom is an array whose two entries must appear in this order.
        assertThat(options.get("dataZoom")).extracting(zoom -> zoom.get("type").asText()).containsExactly("inside", "slider");
        assertThat(options.get("series")).hasSize(1);
        assertThat(options.at("/series/0/type").asText()).isEqualTo("k");
        assertThat(options.at("/series/0/data").toString()).isEqualTo("[[10.0,12.0,9.5,12.5],[12.0,11.0,10.5,12.2]]");
    }

    /**
     * Inserts a numbering definition under a unique code so repeated runs on the same database
     * don't clash, and returns that code for nextNum.
     */
    private String numbering(String expression, int size, long serialNumber) {
        Numbering numbering = new Numbering();
        numbering.setCode(unique("num"));
        numbering.setExpression(expression);
        numbering.setSerialNumberSize(size);
        numbering.setSerialNumber(serialNumber);
        numberingDao.add(numbering);
        return numbering.getCode();
    }
}
