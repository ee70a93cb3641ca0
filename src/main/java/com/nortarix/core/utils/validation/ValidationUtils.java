/*
 * Validates objects by reflecting over their fields, taking a ValidateField rule either directly
 * or from an ExcelField annotation, and collecting per-field messages in ValidateError records.
 * validationObj checks each annotated field with validateField and passes List fields to
 * validationList, which runs validationObj on each element, so nested lists are checked
 * recursively and reported by line number. Uniqueness rules may run a SQL count through the Spring
 * JdbcTemplate. errorToHtml and lineErrorToHtml render the resulting tree as nested HTML lists.
 */
package com.nortarix.core.utils.validation;

import cn.hutool.core.lang.Validator;

import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.excel.ExcelField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.NumberUtils;
import com.nortarix.commons.utils.SpringUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 验证 工具类
 */
public class ValidationUtils {

    /**
     * 验证 一个 Object 里所有注释的值
     * @param obj 待验证的对象
     * @return java.util.List<com.nortarix.core.utils.validation.ValidateError>
     */
    public static List<ValidateError> validationObj(Object obj) {
        // A null argument or a String instance returns null rather than an empty list;
        // validationList and errorToHtml treat null the same as no errors.
        if (obj != null && needValidate(obj.getClass())) {
            Class<?> clazz = obj.getClass();
            List<ValidateError> errors = new ArrayList<>();
            List<Field> fields = FieldUtils.getAllFieldsList(clazz);
            for (Field field : fields) {
                Object fieldValue = BeanUtils.getPropertyValue(obj, field.getName());
                ValidateField validateField = null;
                if (field.isAnnotationPresent(ValidateField.class)) {
                    // ValidateField 的优先级高于 ExcelField
                    validateField = field.getAnnotation(ValidateField.class);
                } else if (!field.isAnnotationPresent(TableField.class) && field.isAnnotationPresent(ExcelField.class)) {
                    // The ExcelField rule is used only when the field has no TableField
                    // annotation, so a field carrying both is skipped unless it also has
                    // ValidateField.
                    validateField = field.getAnnotation(ExcelField.class).validate();
                }
                if (validateField != null && validateField.enable()) {
                    String name = validateField.name();
                    ValidateError validateError = new ValidateError();
                    validateError.setName(name);
                    // 校验 字段是否正确
                    validateError.setErrors(validateField(fieldValue, validateField));
                    // 处理 list 类型数据
                    if (field.getType() == List.class) {
                        // Only fields declared exactly as List are walked element by element; a
                        // field typed ArrayList gets its own rules but no per-element check.
                        validateError.setLineErrors(validationList((List<?>) fieldValue));
                    }

                    // A field is reported only when it has its own messages or at least one
                    // failing element, so valid fields leave no entry.
                    if (CollectionUtils.isNotEmpty(validateError.getErrors())
                            || CollectionUtils.isNotEmpty(validateError.getLineErrors())) {
                        errors.add(validateError);
                    }
                }

            }
            return errors;
        }
        return null;
    }

    /**
     * 校验 list
     * @param list 待校验的 list
     * @return java.util.List<com.nortarix.core.utils.validation.ValidateLineError>
     */
    public static List<ValidateLineError> validationList(List<?> list) {
        List<ValidateLineError> errors = new ArrayList<>();
        if (CollectionUtils.isNotEmpty(list)) {
            for (int i = 0; i < list.size(); i++) {
                Object obj = list.get(i);
                List<ValidateError> lineErrors = validationObj(obj);
                if (CollectionUtils.isNotEmpty(lineErrors)) {
                    ValidateLineError validateLineError = new ValidateLineError();
                    validateLineError.setLineNo(i+1);
                    validateLineError.setErrors(lineErrors);
                    errors.add(validateLineError);
                }
            }
        }
        return errors;
    }

    /**
     * 验证 单个字段的值
     * @param propertyValue 字段的值
     * @param validateField 验证规则
     * @return java.util.List<java.lang.String>
     */
    private static List<String> validateField(Object propertyValue, ValidateField validateField) {
        List<String> errors = new ArrayList<>();
        // 必填项，list为空也算没填
        if (validateField.notBlank() && (propertyValue == null || StringUtils.isBlank(propertyValue.toString())
                || propertyValue instanceof List && ((List<?>) propertyValue).isEmpty())) {
            // An empty List prints as [], which is not blank, so the notBlank test checks isEmpty
            // separately; null, whitespace-only text and empty lists all get this message.
            errors.add("必填项");
        }
        // 长度 数值筛查 只在值不为空的时候判断  为空 直接忽略
        if (propertyValue != null && StringUtils.isNotBlank(propertyValue.toString())) {
            // An empty List still reaches the checks below, because its text [] is non-blank; its
            // joined value is then an empty string.
            Class<?> clazz = propertyValue.getClass();
            String value = propertyValue.toString().trim();
            // List 类型的 value
            if (propertyValue instanceof List) {
                // List values are checked as their elements joined by commas, so [a, b] becomes
                // a,b. This is the text the uniqueness query and the mobile and email checks see.
                value = StringUtils.join((List) propertyValue, ",");
            }
            // 下面是 String 类型值的 筛查
            if (String.class == clazz) {
                // 长度最小值 筛查
                if (validateField.minLength() > 0 && value.length() <= validateField.minLength()) {
                    // Only String values get length checks, and they use the trimmed text. The
                    // minimum is exclusive: with minLength 3, abc fails and abcd passes. The
                    // maximum is inclusive, so maxLength 5 accepts five characters.
                    errors.add("长度必须大于" + validateField.minLength() + "位");
                }
                // 长度最大值 筛查
                if (validateField.maxLength() > 0 && value.length() > validateField.maxLength()) {
                    errors.add("长度必须小于" + validateField.maxLength() + "位");
                }
            }
            // 下面是 数值 的 筛查
            if (NumberUtils.isNumberType(clazz)) {
                // Parsing toString into a BigDecimal lets integer and decimal types compare
                // exactly against the long bounds; Long.MIN_VALUE and Long.MAX_VALUE mean no
                // bound. With minValue 0, a value of -1 adds 不得低于0.
                BigDecimal num = new BigDecimal(propertyValue.toString());
                if (validateField.minValue() != Long.MIN_VALUE) {
                    BigDecimal minValue = new BigDecimal(validateField.minValue());
                    if (num.compareTo(minValue) < 0) {
                        errors.add("不得低于" + minValue);
                    }
                }

                if (validateField.maxValue() != Long.MAX_VALUE) {
                    BigDecimal maxValue = new BigDecimal(validateField.maxValue());
                    if (num.compareTo(maxValue) > 0) {
                        errors.add("不得高于" + maxValue);
                    }
                }
            }

            // 唯一值 校验
            if (StringUtils.isNotBlank(validateField.uniqueSql())) {
                // The rule's SQL takes one bind parameter, the trimmed or joined value, and must
                // return a single count; any positive count marks the value as a duplicate.
                long count = SpringUtils.getJdbcTemplate().queryForObject(validateField.uniqueSql(), Long.TYPE, value);
                if (count > 0) {
                    errors.add("(" + value + ")已经存在,不能重复添加");
                }
            }

            // 其他： 如邮箱 手机号码 等
            switch (validateField.inputType()) {
                // The format checks use Hutool's Validator on the same value; other input types
                // add nothing.
                case MOBILE:
                    if (!Validator.isMobile(value)) {
                        errors.add("(" + value + ")手机不正确");
                    }
                    break;
                case EMAIL:
                    if (!Validator.isEmail(value)) {
                        errors.add("(" + value + ")邮件格式不正确");
                    }
                    break;
                default:
                    break;
            }
        }
        return errors;
    }

    /**
     * 错误类 转化为 HTML
     * @param errors 错误列表
     * @return java.lang.String
     */
    public static String errorToHtml(List<ValidateError> errors) {
        // Null or empty input gives an empty string. Each field becomes an item with its
        // HTML-escaped name in bold and its own messages joined by " ; ", followed by any
        // per-element errors as a nested list.
        StringBuffer html = new StringBuffer();
        if (CollectionUtils.isNotEmpty(errors)) {
            html.append("<ul>");
            errors.forEach(error -> {
                html.append("<li>");
                html.append("<strong>" + StringEscapeUtils.escapeHtml4(error.getName()) + ": </strong>");
                if (CollectionUtils.isNotEmpty(error.getErrors())) {
                    html.append(StringEscapeUtils.escapeHtml4(StringUtils.join(error.getErrors(), " ; ")));
                }
                html.append(lineErrorToHtml(error.getLineErrors()));
                html.append("</li>");
            });
            html.append("</ul>");
        }
        return html.toString();
    }

    /**
     * 将 LineError  转为 html
     * @param lineErrors 行错误列表
     * @return java.lang.String
     */
    public static String lineErrorToHtml(List<ValidateLineError> lineErrors) {
        StringBuffer html = new StringBuffer();
        if (CollectionUtils.isNotEmpty(lineErrors)) {
            html.append("<ul>");
            lineErrors.forEach(lineError -> {
                html.append("<li>");
                // Each line shows its number, then every failing field name with its messages
                // joined by ";" in brackets; names and messages are escaped, but the numeric line
                // number is not.
                html.append("<strong>第" + lineError.getLineNo() + "行: </strong>");
                lineError.getErrors().forEach(error -> {
                    html.append(StringEscapeUtils.escapeHtml4(error.getName()));
                    html.append("[" + StringEscapeUtils.escapeHtml4(StringUtils.join(error.getErrors(), ";")) + "] ");
                });
                html.append("</li>");
            });
            html.append("</ul>");


        }
        return html.toString();
    }

    /**
     * 当 类型 不是基本类型 和 String 类型的时候，需要验证
     * @param clazz 类型
     * @return boolean
     */
    private static boolean needValidate(Class<?> clazz) {
        // Excludes primitive classes and String, so validationObj never reflects over a String's
        // internal fields.
        return !clazz.isPrimitive() && clazz != String.class;
    }
}
