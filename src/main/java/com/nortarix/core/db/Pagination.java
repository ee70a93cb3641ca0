/*
 * Holds one table page request and its result: page number and size, an optional sort, string
 * filters keyed by field name, the total count and the loaded rows. query takes a BaseTableUI
 * subclass, gets its base QuerySql, and then adds WHERE fragments from params, an ORDER BY from
 * the sort settings and a LIMIT. The column SQL and search mode for each field come from
 * UiTableColumn, and the table alias comes from UiTable. It counts first and loads rows only when
 * there is something to load. It then runs the UI class's hooks and nests the rows into a tree
 * when the class has a pid field.
 */
package com.nortarix.core.db;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.db.SortTypeEnum;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.utils.TreeUtils;
import com.nortarix.commons.utils.db.MySqlUtils;
import com.nortarix.core.db.vo.Limit;
import com.nortarix.core.db.vo.Order;
import com.nortarix.core.db.vo.Where;
import com.nortarix.core.ui.BaseTableUI;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import lombok.Data;
import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.BooleanUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Lombok generates accessors only for members that have no hand-written one, so the clamping
 * setters and the null-safe getData below take the place of the generated ones.
 */
@Data
public class Pagination {

    /**
     * One-based page number; setCurrent keeps it at 1 or above.
     */
    private int current = 1;
    private int pageSize = 20;
    private String sortField;
    private SortTypeEnum sortType;
    /**
     * handleLimit adds a LIMIT only when this is true; query also needs UiTable.isPaging to be
     * true before it calls handleLimit.
     */
    private Boolean isPaging = true;
    /**
     * 查询参数
     */
    private Map<String, String> params = new HashMap<>();
    /**
     * 数据总量
     */
    private long total;
    /**
     * 数据
     */
    private Object data;

    /**
     * Returns a new empty list instead of null, so callers see no rows when nothing was loaded,
     * for example when the count was zero.
     */
    public Object getData() {
        return data != null ? data : new ArrayList<>();
    }

    /**
     * Values below 1, such as 0 or -5, become 1, so getFirst never yields a negative offset.
     */
    public void setCurrent(int current) {
        this.current = current;
        if(current < 1) {
            this.current = 1;
        }
    }

    /**
     * Zero or negative sizes fall back to the default of 20 rather than producing an empty or
     * negative LIMIT.
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
        if(pageSize < 1) {
            this.pageSize = 20;
        }
    }

    public int getFirst() {
        // Zero-based row offset for the LIMIT: page 3 with 20 rows per page gives (3-1)*20 = 40.
        return (current - 1) * pageSize;
    }

    public boolean getHasPrevious() {
        return current > 1;
    }

    public boolean getHasNext() {
        // True while rows remain after this page: with total 45 and size 20, page 2 gives 40 < 45
        // (true) and page 3 gives 60 < 45 (false); meaningful only after query has set total.
        return current * pageSize < total;
    }

    /**
     * 处理查询条件
     *
     * @param querySql querySql
     * @param clazz    实体类
     */
    @JsonIgnore
    public void handleWheres(QuerySql querySql, Class<? extends BaseTableUI> clazz) {
        // Each accepted filter becomes one Where, and they are chained with and, so a row must
        // match all of them; if no filter applies, querySql is left untouched.
        Where where = null;
        if (params != null && !params.isEmpty()) {
            UiTable uiTable = clazz.getAnnotation(UiTable.class);

            // Maps every field of the class, including inherited ones, by name so that params keys
            // can be matched to declared columns; keys naming no field are skipped.
            Map<String, Field> fieldMap = FieldUtils.getAllFieldsList(clazz).stream().collect(Collectors.toMap(Field::getName, Function.identity()));
            for (String key : params.keySet()) {
                if (!fieldMap.containsKey(key)) {
                    continue;
                }
                Field field = fieldMap.get(key);
                UiTableColumn uiTableColumn = field.getAnnotation(UiTableColumn.class);
                // Fields without UiTableColumn are not searchable, so their params never reach the
                // SQL.
                if(uiTableColumn == null) {
                    continue;
                }
                String value = params.get(key);
                // "ALL" and blank values both mean no filter for this field.
                if ("ALL".equals(value) || !StringUtils.isNotBlank(value)) {
                    continue;
                }

                String sql = null;
                Map<String, Object> values = new HashMap<>();

                SearchType searchType = uiTableColumn.searchType();

                /* 查询where语句中的表字段，优先使用searchColumnSql */
                String columnSql = "";
                // When searchColumnSql is set it overrides queryColumnSql for filtering only;
                // handleOrder always sorts on queryColumnSql.
                if (StringUtils.isNotBlank(uiTableColumn.searchColumnSql())) {
                    columnSql = uiTableColumn.searchColumnSql();
                } else {
                    columnSql = uiTableColumn.queryColumnSql();
                }
                // Every BASE_TABLE_ALIAS token in the column SQL is replaced with the alias
                // declared on the class's UiTable.
                columnSql = columnSql.replaceAll("BASE_TABLE_ALIAS", uiTable.baseTableAlias());

                /* column有"."时替换成"_"，用于sql的placeholder */
                String placeholder = columnSql.replace(".", "_").replace("`", "");

                // The placeholder was built by turning dots into underscores and dropping
                // backticks, so `t`.`name` becomes t_name; trimming keeps stray spaces out of the
                // bound value.
                value = value.trim();
                switch (searchType) {
                    case LIKE:
                        // LIKE wraps the value in % on both sides so it matches anywhere in the
                        // column.
                        sql = columnSql + " like :" + placeholder;
                        values.put(placeholder, "%" + value + "%");
                        break;
                    case EQ:
                        sql = columnSql + " = :" + placeholder;
                        values.put(placeholder, value);
                        break;
                    case NEQ:
                        // NEQ also keeps rows where the column is null, because column != value is
                        // never true for a null column in SQL.
                        sql = "(" + columnSql + " != :" + placeholder + " or " + columnSql + " is null)";
                        values.put(placeholder, value);
                        break;
                    case CONTAINS:
                        // CONTAINS treats the column as a comma-separated list: for column 1,2,3
                        // and value 2, ",1,2,3," like "%,2,%" matches, while value 12 does not.
                        sql = MySqlUtils.concat("','", columnSql, "','") + " like :" + placeholder;
                        values.put(placeholder, "%," + value + ",%");
                        break;
                    case NULL:
                        Boolean flag = null;
                        try {
                            // toBoolean with explicit true and false strings throws for any other
                            // text, and that becomes a BusinessException; lowercasing also accepts
                            // TRUE or False. True selects is null and false selects is not null.
                            flag = BooleanUtils.toBoolean(value.toLowerCase(), "true", "false");
                        } catch (Exception e) {
                            throw new BusinessException("字段(" + field.getName() + ")只能传入true和false");
                        }
                        sql = columnSql + (flag ? " is null " : " is not null");
                        break;
                    case RANGE:
                        Class<?> type = field.getType();
                        // RANGE reads "start~end" with either side optional; for date types the
                        // bounds are widened to whole days by appending 00:00:00 to the start and
                        // 23:59:59 to the end.
                        if (type == LocalDateTime.class || type == LocalDate.class) {
                            List<String> sqlList = new ArrayList<>();
                            // substringBefore returns the whole string when there is no ~, and
                            // substringAfter then returns empty, so "5" alone becomes only a lower
                            // bound.
                            String startValue = StringUtils.substringBefore(value, "~");
                            if (StringUtils.isNotBlank(startValue)) {
                                sqlList.add(columnSql + " >=:" + placeholder + "Start");
                                values.put(placeholder + "Start", startValue + " 00:00:00");
                            }

                            String endValue = StringUtils.substringAfter(value, "~");
                            if (StringUtils.isNotBlank(endValue)) {
                                sqlList.add(columnSql + " <=:" + placeholder + "End");
                                values.put(placeholder + "End", endValue + " 23:59:59");
                            }

                            if(CollectionUtils.isNotEmpty(sqlList)) {
                                sql = "(" + StringUtils.join(sqlList, " and ") + ")";
                            }
                        } else if (ClassUtils.isNumber(type)) {
                            List<String> sqlList = new ArrayList<>();
                            String startValue = StringUtils.substringBefore(value, "~");
                            if (StringUtils.isNotBlank(startValue)) {
                                // For numbers, "10~20" gives column >= :pStart bound to 10 and
                                // column <= :pEnd bound to 20, wrapped as "(... and ...)"; "~20"
                                // gives only the upper bound.
                                sqlList.add(columnSql + " >=:" + placeholder + "Start");
                                values.put(placeholder + "Start", startValue);
                            }

                            String endValue = StringUtils.substringAfter(value, "~");
                            if (StringUtils.isNotBlank(endValue)) {
                                sqlList.add(columnSql + " <=:" + placeholder + "End");
                                values.put(placeholder + "End", endValue);
                            }

                            if(CollectionUtils.isNotEmpty(sqlList)) {
                                sql = "(" + StringUtils.join(sqlList, " and ") + ")";
                            }
                        }
                        break;
                    default:
                        // Any search mode not handled above is rejected with an error instead of
                        // being silently ignored.
                        throw new BusinessException("未处理的searchType(" + searchType + ")");
                }

                // The first filter starts the chain, and each later one is attached with and.
                if(where == null) {
                    where = Where.of(sql, values);
                } else {
                    where = where.and(Where.of(sql, values));
                }
            }
        }

        if (where != null) {
            querySql.where(where);
        }
    }

    /**
     * 处理排序规则
     *
     * @param querySql querySql
     * @param clazz    实体类
     */
    @JsonIgnore
    public void handleOrder(QuerySql querySql, Class<? extends BaseTableUI> clazz) {
        Order order = null;
        // Sorting needs both sortField and sortType; otherwise nothing is appended, and any
        // ordering already on querySql is kept.
        if (StringUtils.isNotEmpty(sortField) && sortType != null) {
            List<Field> fields = FieldUtils.getAllFieldsList(clazz);
            Field field = fields.stream().filter(f -> f.getName().equals(sortField)).findFirst().orElse(null);
            UiTableColumn uiTableColumn = field == null ? null : field.getAnnotation(UiTableColumn.class);
            //和查询条件一样，不是表格列的字段不处理
            if (uiTableColumn != null) {
                // Sorts on the same expression the select list uses, with the alias substituted;
                // the direction text from sortType.getSql follows after a space.
                String columnSql = uiTableColumn.queryColumnSql().replace("BASE_TABLE_ALIAS", clazz.getAnnotation(UiTable.class).baseTableAlias());
                order = Order.of(columnSql + " " + sortType.getSql());
            }
        }
        if (order != null) {
            querySql.orderBy(order);
        }
    }

    /**
     * 处理分页限制
     *
     * @param querySql querySql
     */
    @JsonIgnore
    public void handleLimit(QuerySql querySql) {
        Limit limit = null;
        // Offset and size come from getFirst and pageSize, so page 2 of 20 rows gives offset 20
        // and length 20.
        if (isPaging) {
            limit = Limit.of(getFirst(), getPageSize());
        }
        if (limit != null) {
            querySql.limit(limit);
        }
    }

    /**
     * 查询分页数据
     *
     * @param clazz 实体类
     * @param <T>   T extends BaseTableUI
     * @return 当前分页对象
     */
    public <T extends BaseTableUI> Pagination query(Class<T> clazz) {
        // A fresh instance of the UI class builds the base query and receives params, so it can
        // add its own joins or conditions before the filters here.
        BaseTableUI baseTableUI = BeanUtils.newInstance(clazz);
        QuerySql querySql = baseTableUI.querySql(params);

        // This local flag from the UiTable annotation shadows the field of the same name;
        // handleLimit still checks the field as well.
        boolean isPaging = clazz.getAnnotation(UiTable.class).isPaging();

        this.handleWheres(querySql, clazz);
        this.handleOrder(querySql, clazz);

        // Setting the limit before counting does no harm, because the count SQL leaves out ORDER
        // BY and LIMIT.
        if (isPaging) {
            this.handleLimit(querySql);
        }

        if (isPaging) {
            /* 先查询总数 */
            setTotal(querySql.queryCount());
        }

        // With paging and a zero count, the row query is skipped and data stays unset, so getData
        // gives an empty list; without paging, total is not counted here.
        if (getTotal() > 0 || !isPaging) {
            List<T> rows = querySql.queryList(clazz);
            if (CollectionUtils.isNotEmpty(rows)) {
                /* 自定义查询 */
                baseTableUI.extendQuery(rows);
                baseTableUI.annotationQuery(rows, clazz);

                setData(rows);

                /* 需要树形展示，转换数据 */
                List<String> fieldNames = Arrays.stream(FieldUtils.getAllFields(clazz)).map(Field::getName).collect(Collectors.toList());
                // When the class has a field named pid, the rows become maps nested by pid and
                // replace the flat list as data; total still counts the flat rows.
                if (fieldNames.contains("pid")) {
                    List<Map<String, Object>> treeRows = MapUtils.toMap(rows);
                    setData(TreeUtils.tree(treeRows, "pid"));
                }
            }
        }
        return this;
    }
}
