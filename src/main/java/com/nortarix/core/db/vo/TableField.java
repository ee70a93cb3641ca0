/*
 * Builds SQL fragments for one column of an aliased table: it renders the column as alias.`name`
 * or as a raw expression, then derives named-parameter conditions (Where), sort terms (Order) and
 * wrapped expressions such as aggregates. Each condition binds its value under a fresh random
 * placeholder so that Where.and/or can merge the value maps. Derivation methods return new
 * TableField objects and leave the receiver unchanged.
 */
package com.nortarix.core.db.vo;

import cn.hutool.core.util.RandomUtil;

import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.utils.db.MySqlUtils;
import com.nortarix.core.db.QuerySql;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lombok.Data;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 表字段
 */

@Data
public class TableField {


    private static final Logger log = LoggerFactory.getLogger(TableField.class);

    private String tableAlias;

    private String fieldName;

    private String fieldAlias;

    /**
     * Raw SQL expression set by ofSql; when it is not blank, getFieldSql returns it as-is and
     * ignores tableAlias, fieldName and rightExtendSql.
     */
    private String tableAliasAndFieldName;

    /**
     * Arithmetic suffix such as +1 or -2, set by add and appended after the quoted column name.
     */
    private String rightExtendSql;


    public static TableField of(String tableAlias, String fieldName, String fieldAlias) {
        // Backticks are stripped so that getFieldSql quotes the name exactly once: `age` becomes
        // age, which renders as u.`age`.
        fieldName = fieldName.replace("`", "");
        TableField tableField = new TableField();
        tableField.tableAlias = tableAlias;
        tableField.fieldName = fieldName;
        tableField.fieldAlias = fieldAlias;
        return tableField;
    }

    public static TableField of(String tableAlias, String fieldName) {
        return of(tableAlias, fieldName, fieldName);
    }

    public static TableField ofSql(String tableAliasAndFieldName, String fieldAlias) {
        TableField tableField = new TableField();
        tableField.tableAliasAndFieldName = tableAliasAndFieldName;
        tableField.fieldAlias = fieldAlias;
        return tableField;
    }

    public String getPlaceholder() {
        // Hutool draws a new 10-character random string on every call, so each condition gets its
        // own parameter name in the values map that Where.and/or merge.
        return RandomUtil.randomString(10);
    }

    /**
     * 指定别名
     */
    public TableField as(String fieldAlias) {
        TableField tableField = new TableField();
        try {
            // Copies every bean property through the Lombok accessors, including
            // tableAliasAndFieldName, so the copy keeps the receiver's rendering and only its
            // alias changes.
            PropertyUtils.copyProperties(tableField, this);
        } catch (Exception e) {
            throw new BusinessException("[sql]设置别名时,拷贝属性报错:" + e.getMessage());
        }
        tableField.fieldAlias = fieldAlias;
        return tableField;
    }

    /**
     * table 指定别名
     */
    public TableField tas(String tableAlias) {
        TableField tableField = new TableField();
        try {
            // For a field built by ofSql, the copied raw expression still takes precedence in
            // getFieldSql, so the new table alias only affects plain columns.
            PropertyUtils.copyProperties(tableField, this);
        } catch (Exception e) {
            log.error("{}", e);
            throw new BusinessException("[sql]设置别名时,拷贝属性报错" + e.getMessage());
        }
        tableField.tableAlias = tableAlias;
        return tableField;
    }


    public TableField add(long num) {
        TableField tableField = new TableField();
        try {
            PropertyUtils.copyProperties(tableField, this);
        } catch (Exception e) {
            log.error("{}", e);
            throw new BusinessException("[sql]设置别名时,拷贝属性报错" + e.getMessage());
        }
        // The sign picks the operator and the magnitude follows it: add(5) gives +5 and add(-3)
        // gives -3, which renders as u.`count`-3; zero is rejected.
        if (num > 0) {
            tableField.rightExtendSql = "+" + num;
        } else if (num < 0) {
            tableField.rightExtendSql = "-" + Math.abs(num);
        } else {
            throw new BusinessException("自增自减s不可以等于0");
        }
        return tableField;
    }


    /**
     * 获取字段Sql
     */
    public String getFieldSql() {
        // Plain columns render as alias, dot, backtick-quoted name and any add suffix, for example
        // u.`age`+1.
        if (StringUtils.isBlank(this.tableAliasAndFieldName)) {
            return this.tableAlias + ".`" + this.fieldName + "`" + (StringUtils.isNotBlank(rightExtendSql) ? rightExtendSql : "");
        }
        return this.tableAliasAndFieldName;
    }

    /**
     * 等号
     */
    public Where eq(Object value) {
        String placeholder = getPlaceholder();
        // The value is bound as :placeholder rather than inlined; Where.of stores an enum value by
        // its name.
        return Where.of(this.getFieldSql() + " = :" + placeholder, MapUtils.newMap(placeholder, value));
    }

    /**
     * 今天
     */
    public Where eqToday() {
        // Compares day numbers from MySQL TO_DAYS, so any time on the current date matches;
        // nothing is bound, so the values map is null.
        return Where.of("to_days(" + this.getFieldSql() + ")  = to_days(NOW()) ", null);
    }


    /**
     * 昨天
     */
    public Where eqYesterday() {
        return Where.of("to_days(" + this.getFieldSql() + ")  = to_days(NOW())-1 ", null);
    }

    /**
     * 当月
     */
    public Where eqCurrentMonth() {
        // Both sides are reduced to year-month text, so every day of the current month matches.
        return Where.of("DATE_FORMAT(" + this.getFieldSql() + ",'%Y%m') = DATE_FORMAT(NOW(),'%Y%m')", null);
    }

    /**
     * 上个月
     */
    public Where eqLastMonth() {
        // PERIOD_DIFF counts the months between the current and the field's year-month periods, so
        // a difference of 1 also works across a year boundary.
        return Where.of("PERIOD_DIFF(DATE_FORMAT(NOW(),'%Y%m'),DATE_FORMAT(" + this.getFieldSql() + ",'%Y%m')) =1  ", null);
    }

    /**
     * 比较两个字段
     */
    public Where eq(TableField tableField) {
        return Where.of(this.getFieldSql() + " = " + tableField.getFieldSql(), null);
    }

    /**
     * 不等于
     */
    public Where neq(Object value) {
        String placeholder = getPlaceholder();
        return Where.of(this.getFieldSql() + " != :" + placeholder, MapUtils.newMap(placeholder, value));
    }

    /**
     * 比较两个字段
     */
    public Where neq(TableField tableField) {
        return Where.of(this.getFieldSql() + " != " + tableField.getFieldSql(), null);
    }


    /**
     * like
     */
    public Where like(String value) {
        String placeholder = getPlaceholder();
        // The value is wrapped in % for a substring match: like("ab") binds %ab%.
        return Where.of(this.getFieldSql() + " like :" + placeholder, MapUtils.newMap(placeholder, "%" + value + "%"));
    }


    /**
     * 是否包含
     */
    public Where contains(long value) {
        String placeholder = getPlaceholder();
        // The field is passed to MySqlUtils.concat between two comma literals and matched against
        // %,value,%, so contains(5) looks for 5 as a whole comma-separated item rather than inside
        // 15.
        return Where.of(MySqlUtils.concat(new String[]{"','", this.getFieldSql(), "','"}) + " like :" + placeholder, MapUtils.newMap(placeholder, "%," + value + ",%"));
    }

    /**
     * 不包含
     */
    public Where notContains(String value) {
        String placeholder = getPlaceholder();
        // Rows whose field is null also match through the trailing OR; Where.and/or wrap this sql
        // in parentheses, which keeps that OR grouped when it is combined.
        return Where.of("(" + MySqlUtils.concat(new String[]{"','", this.getFieldSql(), "','"}) + " not like :" + placeholder + ") or " + this.getFieldSql() + " is null ", MapUtils.newMap(placeholder, "%," + value + ",%"));
    }

    /**
     * 之间
     */
    public Where between(Object start, Object end) {
        String placeholder = getPlaceholder();
        // Both bounds share one random base with Start and End suffixes, so base abc gives
        // :abcStart and :abcEnd.
        String startPlaceholder = placeholder + "Start";
        String endPlaceholder = placeholder + "End";
        Map<String, Object> values = new HashMap<>();
        values.put(startPlaceholder, start);
        values.put(endPlaceholder, end);
        return Where.of(this.getFieldSql() + " between  :" + startPlaceholder + " and :" + endPlaceholder, values);
    }


    /**
     * 非空
     */
    public Where isNotNull() {
        return Where.of(this.getFieldSql() + " is not null", null);
    }

    /**
     * 为空
     */
    public Where isNull() {
        return Where.of(this.getFieldSql() + " is null", null);
    }

    /**
     * in
     */
    public Where in(List<?> values) {
        String placeholder = getPlaceholder();
        // The whole list is bound under a single name inside the parentheses.
        return Where.of(this.getFieldSql() + " in (:" + placeholder + ")", MapUtils.newMap(placeholder, values));
    }

    /**
     * in
     */
    public Where in(QuerySql querySql) {
        // Embeds the subquery text and carries its bound values into the returned Where, which
        // copies them.
        return Where.of(this.getFieldSql() + " in (" + querySql.getSql(false) + ")", querySql.getValues());
    }

    /**
     * in
     */
    public Where in(String sql) {
        // The given sql is inserted verbatim and binds no values.
        return Where.of(this.getFieldSql() + " in (" + sql + ")", null);
    }

    /**
     * 大于
     */
    public Where gt(Object value) {
        String placeholder = getPlaceholder();
        return Where.of(this.getFieldSql() + " > :" + placeholder, MapUtils.newMap(placeholder, value));
    }

    /**
     * 大于等于
     */
    public Where gte(Object value) {
        String placeholder = getPlaceholder();
        return Where.of(this.getFieldSql() + " >= :" + placeholder, MapUtils.newMap(placeholder, value));
    }

    /**
     * 小于
     */
    public Where lt(Object value) {
        String placeholder = getPlaceholder();
        return Where.of(this.getFieldSql() + " < :" + placeholder, MapUtils.newMap(placeholder, value));
    }


    /**
     * 小于等于
     */
    public Where lte(Object value) {
        String placeholder = getPlaceholder();
        return Where.of(this.getFieldSql() + " <= :" + placeholder, MapUtils.newMap(placeholder, value));
    }


    /**
     * 正序
     */
    public Order asc() {
        return Order.of(this.getFieldSql() + " asc");
    }

    /**
     * 倒序
     */
    public Order desc() {
        return Order.of(this.getFieldSql() + " desc");
    }


    /**
     * 逗号拼接
     */
    public TableField groupConcat() {
        // Wrapper methods return an ofSql field whose raw expression wraps this field's SQL and
        // keeps its alias, so they chain: nullToZero().sum() renders sum(IFNULL(u.`amt`,0)).
        return ofSql("GROUP_CONCAT(" + this.getFieldSql() + " SEPARATOR ',')", this.getFieldAlias());
    }

    /**
     * 求条数
     */
    public TableField count() {
        return ofSql("count(" + this.getFieldSql() + ")", this.getFieldAlias());
    }


    /**
     * 求字段最大值
     */
    public TableField max() {
        return ofSql("max(" + this.getFieldSql() + ")", this.getFieldAlias());
    }


    /**
     * 求字段最小值
     */
    public TableField min() {
        return ofSql("min(" + this.getFieldSql() + ")", this.getFieldAlias());
    }


    /**
     * 和
     */
    public TableField sum() {
        return ofSql("sum(" + this.getFieldSql() + ")", this.getFieldAlias());
    }


    /**
     * 日期格式
     */
    public TableField formatData() {
        return ofSql("DATE_FORMAT(" + this.getFieldSql() + ",'%Y-%m-%d')", this.getFieldAlias());
    }


    /**
     * 为null 替换为0
     */
    public TableField nullToZero() {
        return ofSql("IFNULL(" + this.getFieldSql() + ",0)", this.getFieldAlias());
    }


}
