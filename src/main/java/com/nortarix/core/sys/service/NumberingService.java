/*
 * Issues document numbers from counters stored in the numbering table, one row per code. nextNum
 * first increments the row's serial number inside the transaction, then reads the row back. It
 * rejects a value wider than the configured digit count and returns the formatted expression
 * prefix followed by the zero-padded number. format fills {key} placeholders from the caller's
 * context and [pattern] blocks with the current time.
 */
package com.nortarix.core.sys.service;

import com.nortarix.commons.exception.BusinessException;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.NumberingDao;
import com.nortarix.core.sys.entity.Numbering;
import com.nortarix.core.sys.entity.QNumbering;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 ** 发号器
 */
@Service
@AllArgsConstructor
public class NumberingService {

    private final NumberingDao numberingDao;

    /**
     * For a missing code the update touches no rows and the query returns null, giving a
     * BusinessException. Example: stored 41 with size 4 becomes 42; expression "{dept}-" with
     * dept=A gives "A-0042". synchronized serializes callers only within one instance of this
     * service.
     */
    @Transactional
    public synchronized String nextNum(String code, Map<String, String> context) {
        //先加一，该行锁到事务提交，同时取号的请求在这里等待，之后读到的是加过的流水号
        SQL.update(QNumbering.numbering).set(QNumbering.numbering.serialNumber, QNumbering.numbering.serialNumber.add(1)).where(QNumbering.numbering.code.eq(code)).execute();
        Numbering numbering = numberingDao.query(QNumbering.numbering.code.eq(code));
        if (numbering == null) {
            throw new BusinessException("发号器(" + code + ")不存在");
        }
        long nextSerialNumber = numbering.getSerialNumber();
        int serialNumberSize = numbering.getSerialNumberSize();
        // With size 4 the maximum is 9999, so a counter that reaches 10000 is refused rather than
        // growing past the digit count.
        if (nextSerialNumber > getMaxValue(serialNumberSize)) {
            throw new BusinessException("流水号(" + nextSerialNumber + ")已经超出了位数(" + serialNumberSize + "位)");
        }
        // leftPad only widens, so 42 becomes "0042", and the check above keeps the number from
        // exceeding the width.
        return format(numbering.getExpression(), context) + StringUtils.leftPad(nextSerialNumber + "", serialNumberSize, "0");
    }

    /**
     * Keys missing from context are left in place and caught by the final check. A null context
     * throws NullPointerException on the first placeholder.
     */
    private String format(String expression, Map<String, String> context) {
        // 普通占位符替换
        Pattern pattern = Pattern.compile("\\{(.+?)\\}");
        Matcher matcher = pattern.matcher(expression);
        while (matcher.find()) {
            String key = matcher.group(1);
            String source = "{" + key + "}";
            // The source text is captured before trimming, so "{ dept }" is replaced as a whole
            // while "dept" is the key looked up.
            key = key.trim();
            if (context.containsKey(key)) {
                expression = expression.replace(source, context.get(key));
            }
        }
        // 时间格式化
        Pattern timePattern = Pattern.compile("\\[(.+?)\\]");
        Matcher timeMatcher = timePattern.matcher(expression);
        while (timeMatcher.find()) {
            String key = timeMatcher.group(1);
            String source = "[" + key + "]";
            // The bracket text is a DateTimeFormatter pattern, e.g. [yyyyMM] becomes the current
            // year and month digits. An invalid pattern throws IllegalArgumentException.
            expression = expression.replace(source, LocalDateTime.now().format(DateTimeFormatter.ofPattern(key.trim())));
        }
        // Any leftover brace or bracket fails, including a literal one intended as text or one
        // inside a context value.
        if (expression.contains("{") || expression.contains("[")) {
            throw new BusinessException("发号器错误:有未替换的表达式(" + expression + "),请检查代码");
        }
        return expression;
    }

    /**
     * Builds the largest number with size digits, e.g. 3 gives 999. Size must be 1 to 18: 0 parses
     * an empty string, and 19 nines exceed the long range, and both throw NumberFormatException.
     */
    private long getMaxValue(int size) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < size; i++) {
            sb.append("9");
        }
        return Long.parseLong(sb.toString());
    }
}
