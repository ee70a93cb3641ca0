/*
 * Builds a SELECT statement from string fragments kept per clause, along with one shared map of
 * named parameter values, and runs it through Spring's NamedParameterJdbcTemplate. The builder
 * methods append fragments to the clause lists and merge each Where's values into the map. getSql
 * joins the lists in SQL clause order, and the query methods execute that text with the map.
 * Tables added through from, selectFrom or a join first pass dataPower, which, when tenancy is on,
 * adds a tenant WHERE condition once per table alias. Because the map is shared, two fragments
 * using the same placeholder name leave only the value added last.
 */
package com.nortarix.core.db;

import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.db.vo.Limit;
import com.nortarix.core.db.vo.Order;
import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.db.vo.Where;
import com.nortarix.core.utils.auth.AuthUtils;

import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.dao.EmptyResultDataAccessException;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;

public class QuerySql {

    private static final Logger log = LoggerFactory.getLogger(QuerySql.class);

    /**
     * Clause fragments in the order they were added; getSql joins select, from and groupBy with
     * commas, where and having with AND, and joins with spaces.
     */
    List<String> select = new ArrayList<>();
    List<String> from = new ArrayList<>();
    List<String> join = new ArrayList<>();
    List<String> where = new ArrayList<>();
    List<String> groupBy = new ArrayList<>();
    List<String> having = new ArrayList<>();
    List<String> orderBy = new ArrayList<>();
    /**
     * The whole LIMIT text; empty means no limit, and each limit call overwrites the previous one.
     */
    String limit = "";
    Map<String, Object> values = new HashMap<>();

    /**
     * 存储已加入权限的表，避免重复加入
     */
    private Set<String> tableAlias = new HashSet<>();

    /**
     * add select clause
     *
     * @param tableField tableField
     * @return QuerySql
     */
    public QuerySql select(TableField tableField) {
        // For field SQL t.name with alias name this adds "t.name `name`", so the result column is
        // labelled by the alias.
        select.add(tableField.getFieldSql() + " `" + tableField.getFieldAlias() + "`");
        return this;
    }

    /**
     * add select sql by yourself
     *
     * @param sql
     * @return querySql
     */
    public QuerySql select(String sql) {
        select.add(sql);
        return this;
    }

    /**
     * add select clause
     *
     * @param subQuerySql subQuerySql
     * @param fieldAlias fieldAlias
     * @return QuerySql
     */
    public QuerySql select(QuerySql subQuerySql, String fieldAlias) {
        // The sub-query's values are merged so its placeholders resolve in the outer statement;
        // its own ORDER BY and LIMIT are kept because it is rendered with getSql(false).
        values.putAll(subQuerySql.getValues());
        select.add("(" + subQuerySql.getSql(false) + ") " + fieldAlias + " ");
        return this;
    }


    /**
     * add from clause
     *
     * @param table table
     * @return QuerySql
     */
    public QuerySql from(Table table) {
        // dataPower runs before the table is added, so its tenant condition is already in the
        // WHERE list.
        dataPower(table);
        from.add(table.getTableSql());
        return this;
    }

    /**
     * 简写：selectFrom
     *
     * @param table
     * @return
     */
    public QuerySql selectFrom(Table table) {
        dataPower(table);
        select.add("*");
        from.add(table.getTableSql());
        return this;
    }

    /**
     * add inner join clause
     *
     * @param table table
     * @param where q where
     * @return QuerySql
     */
    public QuerySql innerJoin(Table table, Where where) {
        dataPower(table);
        // The ON condition's parameters go into the shared map, and a Where without values is
        // accepted.
        join.add("INNER JOIN " + table.getTableSql() + " ON " + where.getSql());
        if (where.getValues() != null) {
            values.putAll(where.getValues());
        }
        return this;
    }

    /**
     * add left join
     *
     * @param table table
     * @param where q where
     * @return QuerySql
     */
    public QuerySql leftJoin(Table table, Where where) {
        dataPower(table);
        join.add("LEFT JOIN " + table.getTableSql() + " ON " + where.getSql());
        if (where.getValues() != null) {
            values.putAll(where.getValues());
        }
        return this;
    }

    /**
     * add right join
     *
     * @param table
     * @param where
     * @return
     */
    public QuerySql rightJoin(Table table, Where where) {
        dataPower(table);
        join.add("RIGHT JOIN " + table.getTableSql() + " ON " + where.getSql());
        if (where.getValues() != null) {
            values.putAll(where.getValues());
        }
        return this;
    }

    /**
     * add where clause
     *
     * @param where where
     * @return QuerySql
     */
    public QuerySql where(Where where) {
        // A null Where is ignored, which lets callers pass an optional condition directly.
        if (where != null) {
            this.where.add(where.getSql());
            values.putAll(where.getValues());
        }
        return this;
    }

    /**
     * add groupBy fields
     *
     * @param tableFields tableFields
     * @return q query sql
     */
    public QuerySql groupBy(TableField... tableFields) {
        for (TableField tableField : tableFields) {
            groupBy.add(tableField.getFieldSql());
        }
        return this;
    }

    /**
     * add having clause
     *
     * @param where having
     * @return QuerySql
     */
    public QuerySql having(Where where) {
        having.add(where.getSql());
        values.putAll(where.getValues());
        return this;
    }

    /**
     * 加入order by子句
     *
     * @param sql orderSql
     * @return QuerySql
     */
    public QuerySql orderBy(String sql) {
        // Blank text is skipped so that no empty ORDER BY item is produced.
        if (StringUtils.isNotBlank(sql)) {
            orderBy.add(sql);
        }
        return this;
    }

    /**
     * 加入order by子句
     *
     * @param orders orders
     * @return QuerySql
     */
    public QuerySql orderBy(Order... orders) {
        if (orders != null) {
            for (Order order : orders) {
                orderBy.add(order.getSql());
            }
        }
        return this;
    }

    /**
     * add limit clause
     *
     * @param limit limit
     * @return QuerySql
     */
    public QuerySql limit(Limit limit) {
        this.limit = limit.getSql();
        return this;
    }
    /**
     * add limit clause
     *
     * @param length length
     * @return QuerySql
     */
    public QuerySql limit(long length) {
        // Takes the first length rows from offset 0.
        this.limit = Limit.of(0L, length).getSql();
        return this;
    }


    /**
     * 生成Sql
     *
     * @param isCount isCount
     * @return sql
     */
    public String getSql(boolean isCount) {
        List<String> sqls = new ArrayList<>();
        // Without grouping, the count replaces the select list: SELECT COUNT(1) FROM ... WHERE ...
        if (isCount && CollectionUtils.isEmpty(groupBy)) {
            sqls.add("SELECT COUNT(1)");
        } else {
            connectSql(sqls, "SELECT", select, ",");
        }
        connectSql(sqls, "FROM", from, ",");
        connectSql(sqls, "", join, " ");
        connectSql(sqls, "WHERE", where, " AND ");
        connectSql(sqls, "GROUP BY", groupBy, ",");
        connectSql(sqls, "HAVING", having, " AND ");
        if (!isCount) {
            connectSql(sqls, "ORDER BY", orderBy, ",");
            // Appends the limit even when it is empty, which only adds a trailing space.
            sqls.add(limit);
        }
        //有分组时统计分组的数量
        if (isCount && CollectionUtils.isNotEmpty(groupBy)) {
            // With grouping it counts groups, not rows: SELECT COUNT(1) FROM (SELECT a,b FROM t
            // GROUP BY a) t.
            return "SELECT COUNT(1) FROM (" + StringUtils.join(sqls, " ") + ") t";
        }
        return StringUtils.join(sqls, " ");
    }

    private void connectSql(List<String> sql, String prefix, List<String> parts, String connect) {
        // Empty clause lists add nothing, so their keyword is left out as well.
        if (CollectionUtils.isNotEmpty(parts)) {
            sql.add(prefix);
            sql.add(StringUtils.join(parts, connect));
        }
    }

    /**
     * 查询
     *
     * @param clazz        实体类
     * @param defaultValue 默认返回值
     * @param <T>
     * @return 返回单个结果
     */
    public <T> T query(Class<T> clazz, T defaultValue) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = SpringUtils.getNamedParameterJdbcTemplate();
        String sql = getSql(false);
        T t;
        try {
            // Scalar types are read from the single result column; any other class is filled by
            // matching column labels to its properties.
            if (isSingleType(clazz)) {
                t = namedParameterJdbcTemplate.queryForObject(sql, values, clazz);
            } else {
                t = namedParameterJdbcTemplate.queryForObject(sql, values, new BeanPropertyRowMapper<>(clazz));
            }
        } catch (EmptyResultDataAccessException e) {
            // Zero rows give defaultValue; more than one row raises a different Spring exception,
            // which is not caught here.
            return defaultValue;
        }
        // A null value in the column also falls back to defaultValue.
        return t == null ? defaultValue : t;
    }

    /**
     * 查询单个结果，无结果时返回null
     *
     * @param clazz clazz
     * @param <T>   t
     * @return t
     */
    public <T> T query(Class<T> clazz) {
        return query(clazz, null);
    }

    /**
     * query map
     *
     * @return map
     */
    public Map<String, Object> queryMap() {
        // queryForMap expects exactly one row; with zero rows the EmptyResultDataAccessException
        // reaches the caller.
        return SpringUtils.getNamedParameterJdbcTemplate().queryForMap(getSql(false), values);
    }

    /**
     * query count
     *
     * @return long
     */
    public long queryCount() {
        String sql = getSql(true);
        log.info("sql:{},参数:{}", sql, values);
        // Uses the count form of getSql, so any ORDER BY and LIMIT are left out.
        return SpringUtils.getNamedParameterJdbcTemplate().queryForObject(sql, values, Long.class);
    }

    /**
     * query list
     *
     * @param clazz clazz
     * @param <T>   t
     * @return t list
     */
    public <T> List<T> queryList(Class<T> clazz) {
        NamedParameterJdbcTemplate namedParameterJdbcTemplate = SpringUtils.getNamedParameterJdbcTemplate();
        String sql = getSql(false);
        log.info("sql:{},参数:{}", sql, values);
        // For scalar types each row's single column becomes one list element.
        if (isSingleType(clazz)) {
            return namedParameterJdbcTemplate.queryForList(sql, values, clazz);
        }
        return namedParameterJdbcTemplate.query(sql, values, new BeanPropertyRowMapper<>(clazz));
    }

    /**
     * query map list
     *
     * @return map list
     */
    public List<Map<String, Object>> queryList() {
        String sql = getSql(false);
        log.info("sql:{},参数:{}", sql, values);
        return SpringUtils.getNamedParameterJdbcTemplate().queryForList(sql, values);
    }

    /**
     * 是否单数据类型
     *
     * @param clazz clazz
     * @return true false
     */
    private static boolean isSingleType(Class<?> clazz) {
        // Types that map to one column value; primitive classes such as int.class count as well.
        return clazz.isPrimitive()
                || clazz == Byte.class
                || clazz == Short.class
                || clazz == Integer.class
                || clazz == Long.class
                || clazz == Float.class
                || clazz == Double.class
                || clazz == BigDecimal.class
                || clazz == Boolean.class
                || clazz == Character.class
                || clazz == String.class
                || clazz == LocalDate.class
                || clazz == LocalDateTime.class;
    }

    /**
     * 针对有tenantId字段的表加入权限
     *
     * @param table table
     */
    private void dataPower(Table table) {
        // Only the first table under a given alias is checked; later uses of that alias are
        // skipped.
        if(!tableAlias.contains(table.getTableAlias())) {
            /* hasTenant为true，且需要租户时，加入tenantId字段验证 */
            if (SpringUtils.hasTenant() && SpringUtils.needTenant()) {
                Long tenantId = AuthUtils.getTenantId();
                // The condition keeps rows whose tenantId equals the current tenant, equals 0, or
                // is null.
                TableField tableField = TableField.of(table.getTableAlias(), "tenantId");
                where(tableField.eq(tenantId).or(tableField.eq(0L)).or(tableField.isNull()));
            }
            // The alias is recorded even when no tenant condition was added.
            tableAlias.add(table.getTableAlias());
        }
    }

    public Map<String, Object> getValues() {
        // Returns the live map, not a copy, so changes made by a caller affect the values later
        // queries send.
        return values;
    }
}
