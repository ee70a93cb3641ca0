/*
 * Creates a MySQL table for an entity class from its annotations. It adds an auto-increment BIGINT
 * id primary key, then one column per @TableField field. Each column's type comes from columnType,
 * it is NOT NULL when required, and its comment is escaped. The table name and comment come from
 * @Table, and the statement is logged and then executed through the JdbcTemplate.
 */
package com.nortarix.core.utils;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.db.MySqlFieldEnum;
import com.nortarix.commons.utils.SpringUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 根据实体建表
 */
public class MysqlTools {

    private static final Logger log = LoggerFactory.getLogger(MysqlTools.class);

    public static void initTable(Class<?> entityClass) {
        Table table = entityClass.getAnnotation(Table.class);
        List<String> columns = new ArrayList<>();
        // id is always added first as the key column, so a field named id is skipped in the loop.
        columns.add("`id` BIGINT NOT NULL AUTO_INCREMENT COMMENT 'ID'");
        for (Field field : EntityUtils.getTableFields(entityClass)) {
            if ("id".equals(field.getName())) {
                continue;
            }
            TableField tableField = field.getAnnotation(TableField.class);
            // For example, a required String field name with comment 名称 and no length limit gives
            // `name` VARCHAR(255) NOT NULL COMMENT '名称'.
            columns.add("`" + field.getName() + "` " + columnType(field, tableField) + (tableField.required() ? " NOT NULL" : " NULL")
                    + " COMMENT '" + escape(tableField.comment()) + "'");
        }
        columns.add("PRIMARY KEY (`id`)");
        // The statement is a plain CREATE TABLE with utf8mb4 as the default charset, so MySQL
        // reports an error if the table already exists.
        String sql = "CREATE TABLE `" + table.name() + "` (\n" + StringUtils.join(columns, ",\n") + "\n) DEFAULT CHARSET=utf8mb4 COMMENT='" + escape(table.comment()) + "'";
        log.info("建表sql:{}", sql);
        SpringUtils.getJdbcTemplate().execute(sql);
    }

    private static String columnType(Field field, TableField tableField) {
        MySqlFieldEnum fieldType = tableField.mySqlFieldType();
        Class<?> type = field.getType();
        // AUTO picks the column type from the Java type, with boxed and primitive forms mapped
        // alike. Any other type, including String and enums, falls back to VARCHAR.
        if (fieldType == MySqlFieldEnum.AUTO) {
            if (type == Long.class || type == long.class) {
                fieldType = MySqlFieldEnum.BIGINT;
            } else if (type == Integer.class || type == int.class || type == Short.class || type == short.class) {
                fieldType = MySqlFieldEnum.INT;
            } else if (type == Double.class || type == double.class || type == Float.class || type == float.class) {
                fieldType = MySqlFieldEnum.DOUBLE;
            } else if (type == BigDecimal.class) {
                fieldType = MySqlFieldEnum.DECIMAL;
            } else if (type == LocalDate.class) {
                fieldType = MySqlFieldEnum.DATE;
            } else if (type == LocalDateTime.class) {
                fieldType = MySqlFieldEnum.DATETIME;
            } else {
                fieldType = MySqlFieldEnum.VARCHAR;
            }
        }
        if (fieldType == MySqlFieldEnum.VARCHAR) {
            ValidateField validateField = field.getAnnotation(ValidateField.class);
            // The VARCHAR length is the positive maxLength from @ValidateField, otherwise 255.
            return "VARCHAR(" + (validateField != null && validateField.maxLength() > 0 ? validateField.maxLength() : 255) + ")";
        }
        if (fieldType == MySqlFieldEnum.DECIMAL) {
            // DECIMAL always gets precision 20 and scale 4.
            return "DECIMAL(20,4)";
        }
        // Other types use the enum constant's name as the SQL type, for example BIGINT or
        // DATETIME.
        return fieldType.name();
    }

    private static String escape(String comment) {
        // Single quotes are doubled so the comment stays inside a quoted SQL literal; for example,
        // it's becomes it''s.
        return comment.replace("'", "''");
    }
}
