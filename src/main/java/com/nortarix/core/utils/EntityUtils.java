/*
 * Reflection helpers over entity classes. The table name comes from @Table, and the table fields
 * are the non-static fields carrying @TableField, inherited ones included, from which name lists
 * are derived. Values are read through BeanUtils and converted by handleValue, so enums and lists
 * are compared and stored as strings. getChangeFieldNames compares an old and a new entity on
 * those converted values. getFieldInfo works out an input type and validation rules for each
 * field.
 */
package com.nortarix.core.utils;

import com.nortarix.commons.annotation.db.Table;
import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.db.MySqlFieldEnum;
import com.nortarix.commons.enums.ui.InputType;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.vo.EntityFieldInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 实体工具
 */
public class EntityUtils {

    /**
     * BaseDao新增时自己加入的字段
     */
    private static final List<String> BASE_ADD_FIELD_NAMES = Arrays.asList("tenantId", "createBy", "createTime", "updateBy", "updateTime", "remark");

    /**
     * 不比较变动的字段
     */
    private static final List<String> NOT_CHANGE_FIELD_NAMES = Arrays.asList("id", "tenantId", "createBy", "createTime", "updateBy", "updateTime");

    public static String getTableName(Class<?> clazz) {
        return clazz.getAnnotation(Table.class).name();
    }

    /**
     * 实体的表字段(有@TableField的字段)
     */
    public static List<Field> getTableFields(Class<?> clazz) {
        // Static fields are skipped, and inherited fields are included, so columns declared in a
        // base class are listed too.
        return FieldUtils.getAllFieldsList(clazz).stream()
                .filter(field -> !Modifier.isStatic(field.getModifiers()) && field.isAnnotationPresent(TableField.class))
                .collect(Collectors.toList());
    }

    /**
     * 实体的表字段名，排除excludeFieldNames
     */
    public static List<String> getFieldNameList(Class<?> clazz, String... excludeFieldNames) {
        // With no exclusions the varargs array is empty and every table field name is returned.
        List<String> excludes = Arrays.asList(excludeFieldNames);
        return getTableFields(clazz).stream().map(Field::getName).filter(name -> !excludes.contains(name)).collect(Collectors.toList());
    }

    /**
     * 值不为null的字段名(不含BaseDao新增时自己加入的字段)
     */
    public static List<String> getNotNullFieldNames(Object entity) {
        // remark appears in BASE_ADD_FIELD_NAMES but not in NOT_CHANGE_FIELD_NAMES. For example,
        // an entity with name and remark set and code null yields ["name"]: remark is dropped as a
        // base field and code because it is null.
        return getFieldNameList(entity.getClass()).stream()
                .filter(name -> !BASE_ADD_FIELD_NAMES.contains(name) && BeanUtils.getPropertyValue(entity, name) != null)
                .collect(Collectors.toList());
    }

    public static Object[] getFieldValues(Object entity, List<String> fieldNames) {
        // Values come back in the order of fieldNames, each one converted by handleValue.
        return fieldNames.stream().map(name -> getFieldValue(entity, name)).toArray();
    }

    public static Object getFieldValue(Object entity, String fieldName) {
        return handleValue(BeanUtils.getPropertyValue(entity, fieldName));
    }

    /**
     * 转为数据库的值：枚举存名称，list用逗号连接
     */
    public static Object handleValue(Object value) {
        // An enum becomes its constant name, for example UserStatusEnum.ENABLE becomes "ENABLE".
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof List) {
            // A list is joined with commas, so a List<Long> [1, 2] becomes "1,2" and an empty list
            // gives an empty string.
            return StringUtils.join((List<?>) value, ",");
        }
        // Any other value, including null, is returned unchanged.
        return value;
    }

    /**
     * 新数据与旧数据相比有变动的字段
     */
    public static List<String> getChangeFieldNames(Object old, Object entity) {
        // Field names come from the new entity's class, and values are compared after conversion.
        // An enum with the same name, or a list with the same joined text, therefore counts as
        // unchanged. id and the audit fields are never reported.
        return getFieldNameList(entity.getClass()).stream()
                .filter(name -> !NOT_CHANGE_FIELD_NAMES.contains(name) && !Objects.equals(getFieldValue(old, name), getFieldValue(entity, name)))
                .collect(Collectors.toList());
    }

    public static boolean containsIsSys(Class<?> clazz) {
        // True when the class has a table field named isSys.
        return getFieldNameList(clazz).contains("isSys");
    }

    /**
     * 根据@TableField和@ValidateField得到每个字段的输入类型和验证规则
     */
    public static Map<String, EntityFieldInfo> getFieldInfo(Class<?> clazz) {
        Map<String, EntityFieldInfo> fieldInfos = new LinkedHashMap<>();
        for (Field field : getTableFields(clazz)) {
            TableField tableField = field.getAnnotation(TableField.class);
            Class<?> type = field.getType();
            EntityFieldInfo fieldInfo = new EntityFieldInfo();
            // A TEXT or LONGTEXT column type takes priority over the Java type, so a long String
            // column gets a textarea. Otherwise the first matching type check decides, and
            // anything unmatched falls back to TEXT.
            if (tableField.mySqlFieldType() == MySqlFieldEnum.TEXT || tableField.mySqlFieldType() == MySqlFieldEnum.LONGTEXT) {
                fieldInfo.setInputType(InputType.TEXTAREA);
            } else if (type.isEnum()) {
                fieldInfo.setInputType(InputType.SELECT);
            } else if (ClassUtils.isNumber(type)) {
                fieldInfo.setInputType(InputType.NUMBER);
            } else if (type == LocalDate.class) {
                fieldInfo.setInputType(InputType.DATE);
            } else if (type == LocalDateTime.class) {
                fieldInfo.setInputType(InputType.DATETIME);
            } else {
                fieldInfo.setInputType(InputType.TEXT);
            }
            if (tableField.required()) {
                // The message is built from the column comment; for example, the comment 名称 gives
                // "请输入名称".
                fieldInfo.getInputRules().add(MapUtils.newMap("required", true, "message", "请输入" + tableField.comment()));
            }
            ValidateField validateField = field.getAnnotation(ValidateField.class);
            // A max-length rule is added only for a positive maxLength; for example, 50 gives max
            // 50 with "长度不能超过50位".
            if (validateField != null && validateField.maxLength() > 0) {
                fieldInfo.getInputRules().add(MapUtils.newMap("max", validateField.maxLength(), "message", "长度不能超过" + validateField.maxLength() + "位"));
            }
            // The LinkedHashMap keeps the fields in the order getTableFields returned them.
            fieldInfos.put(field.getName(), fieldInfo);
        }
        return fieldInfos;
    }
}
