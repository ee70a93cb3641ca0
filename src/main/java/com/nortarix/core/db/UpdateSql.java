/*
 * Builds and runs a single UPDATE statement. update sets the target table, each set call adds one
 * assignment, and where adds conditions joined with AND. Bound values collect in one map for
 * NamedParameterJdbcTemplate. execute renders the SQL and returns the number of affected rows.
 */
package com.nortarix.core.db;

import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.db.vo.Where;
import com.nortarix.core.utils.EntityUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class UpdateSql {

    private static final Logger log = LoggerFactory.getLogger(UpdateSql.class);

    /**
     * Table text from Table.getTableSql; update must be called before getSql.
     */
    private String tableSql;

    List<String> sets = new ArrayList<>();
    List<String> where = new ArrayList<>();
    Map<String, Object> values = new HashMap<>();

    /**
     * 设置表
     * @param table table
     * @return updateSql
     */
    public UpdateSql update(Table table) {
        this.tableSql = table.getTableSql();
        return this;
    }

    /**
     * 通过值设置
     * @param tableField 设置目标字段
     * @param value 设置目标值
     * @return updateSql
     */
    public UpdateSql set(TableField tableField, Object value) {
        String placeholder = tableField.getPlaceholder();
        // Each field binds under its own placeholder, so setting the same field twice keeps only
        // the later value.
        sets.add(tableField.getFieldSql() + "=:" + placeholder);
        values.put(placeholder, EntityUtils.handleValue(value));
        return this;
    }
    /**
     * 设置为null
     * @param tableField 设置目标字段
     * @return updateSql
     */
    public UpdateSql setNull(TableField tableField) {
        // Writes a literal null, so no parameter is bound.
        sets.add(tableField.getFieldSql() + "=null");
        return this;
    }

    /**
     * 兼容需要根据select结果更新的情况
     * @param tableField 设置目标字段
     * @param tableField2 设置目标值
     * @return updateSql
     */
    public UpdateSql set(TableField tableField, TableField tableField2) {
        // Assigns one column expression to another, e.g. a=b, with nothing bound.
        sets.add(tableField.getFieldSql() + "=" + tableField2.getFieldSql());
        return this;
    }

    /**
     * add where clause
     *
     * @param where where
     * @return UpdateSql
     */
    public UpdateSql where(Where where) {
        this.where.add(where.getSql());
        values.putAll(where.getValues());
        return this;
    }

    /**
     * 生成Sql
     *
     * @return sql
     */
    public String getSql() {
        List<String> sqls = new ArrayList<>();
        sqls.add("UPDATE");
        sqls.add(tableSql);
        sqls.add("SET");
        sqls.add(StringUtils.join(sets, ","));
        // With no conditions the WHERE keyword is left out and every row of the table is updated.
        if (!where.isEmpty()) {
            sqls.add("WHERE");
            sqls.add(StringUtils.join(where, " AND "));
        }

        String sql = StringUtils.join(sqls, " ");
        log.info("sql:{}", sql);

        return sql;
    }

    /**
     * 执行
     */
    public int execute() {
        System.out.println(values);
        // Returns the affected row count reported by NamedParameterJdbcTemplate.update.
        return SpringUtils.getNamedParameterJdbcTemplate().update(getSql(), values);
    }
}
