/*
 * Static entry points that each create a new QuerySql or UpdateSql, so every statement starts with
 * empty clause lists, an empty values map and no recorded tenant aliases. select(Class) builds the
 * select list from the class's UiTableColumn annotations.
 */
package com.nortarix.core.db;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.core.db.vo.Table;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.ui.BaseTableUI;

import java.lang.reflect.Field;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 习惯写Sql的童鞋用这个
 */
public class SQL {

    /**
     * select clause
     *
     * @param tableField q table field
     * @return QuerySql
     */
    public static QuerySql select(TableField tableField) {
        QuerySql querySql = new QuerySql();
        return querySql.select(tableField);
    }

    /**
     * select clause
     * @param sql sql
     * @return QuerySql
     */
    public static QuerySql select(String sql) {
        QuerySql querySql = new QuerySql();
        return querySql.select(sql);
    }

    /**
     * 查询实体类所有字段
     *
     * @param clazz 实体类
     * @return QuerySql
     */
    public static QuerySql select(Class<? extends BaseTableUI> clazz) {
        QuerySql querySql = new QuerySql();

        // Supplies the alias that replaces BASE_TABLE_ALIAS in each column's query SQL.
        UiTable uiTable = clazz.getAnnotation(UiTable.class);

        /* 获取所有字段 */
        Field[] fields = FieldUtils.getAllFields(clazz);
        // Covers inherited fields as well, in the order FieldUtils returns them.
        for (Field field : fields) {
            UiTableColumn uiTableColumn = field.getAnnotation(UiTableColumn.class);
            if (uiTableColumn != null) {
                String columnSql = uiTableColumn.queryColumnSql();
                columnSql = columnSql.replace("BASE_TABLE_ALIAS", uiTable.baseTableAlias());
                // Columns whose query SQL is blank are left out; each selected column is labelled
                // with the field name, so bean mapping in queryList can match it back to the
                // field.
                if (StringUtils.isNotBlank(columnSql)) {
                    querySql.select(TableField.ofSql(columnSql, field.getName()));
                }
            }
        }
        return querySql;
    }

    /**
     * 查询表所有字段
     *
     * @param table 表
     * @return QuerySql
     */
    public static QuerySql selectFrom(Table table) {
        QuerySql querySql = new QuerySql();
        return querySql.selectFrom(table);
    }

    /**
     * update设置
     * @param table table
     * @return UpdateSql
     */
    public static UpdateSql update(Table table) {
        UpdateSql updateSql = new UpdateSql();
        return updateSql.update(table);
    }
}
