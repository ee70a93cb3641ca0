/*
 * Runs once at startup when app.startCheck is true, scanning every class that
 * ClassUtils.getClasses returns and all of their fields for TableField and ValidateField settings.
 * Each rule that is broken is recorded as a message prefixed with the class and field name. After
 * the whole scan, all messages are thrown together in one RuntimeException, which aborts startup
 * and reports every problem at once rather than only the first.
 */
package com.nortarix.core;

import com.nortarix.commons.annotation.db.TableField;
import com.nortarix.commons.annotation.validate.ValidateField;
import com.nortarix.commons.enums.db.MySqlFieldEnum;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.NumberUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import lombok.Data;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.CommandLineRunner;
import org.springframework.stereotype.Component;

/**
 * app启动检查程序
 */
@Data
@Component
public class AppStartChecker implements CommandLineRunner {
    /**
     * The property is unboxed in run, so the key must be configured; a missing placeholder fails
     * when the bean is created.
     */
    @Value("${app.startCheck}")
    private Boolean startCheck;

    @Override
    public void run(final String... args) {
        if (!startCheck) {
            return;
        }
        List<String> errors = new ArrayList<>();
        ClassUtils.getClasses().forEach(clazz -> {
            // getAllFieldsList includes superclass fields, so a field declared in a shared base
            // class is checked again for each subclass and can produce repeated messages.
            List<Field> fields = FieldUtils.getAllFieldsList(clazz);
            fields.forEach(field -> {
                TableField tableField = null;
                ValidateField validateField = null;
                // Prefix shared by every error on this field, for example User.name配置错误:.
                String name = clazz.getSimpleName() + "." + field.getName() + "配置错误:";
                //获取tableField
                if (field.isAnnotationPresent(TableField.class)) {
                    tableField = field.getAnnotation(TableField.class);
                }
                //获取validateField
                if (field.isAnnotationPresent(ValidateField.class)) {
                    validateField = field.getAnnotation(ValidateField.class);
                }
                if (tableField != null) {
                    if (field.getType() == String.class && field.getType() == List.class && tableField.mySqlFieldType() != MySqlFieldEnum.LONGTEXT && tableField.mySqlFieldType() != MySqlFieldEnum.TEXT) {
                        //长度检查
                        if (validateField.maxLength() == 0) {
                            errors.add(name + "需要配置maxLength");
                        }
                    }
                }
                // A zero length or a Long.MIN_VALUE or Long.MAX_VALUE bound counts as unset, so a
                // pair is compared only when both sides are set. For example, minLength 5 with
                // maxLength 5 is reported, but minLength 5 with maxLength 0 is not.
                if (validateField != null) {
                    //长度检查
                    if (validateField.minLength() != 0 && validateField.maxLength() != 0 && validateField.minLength() >= validateField.maxLength()) {
                        errors.add(name + "minLength不能大于maxLength");
                    }
                    //范围检查
                    if (validateField.minValue() != Long.MIN_VALUE && validateField.maxValue() != Long.MAX_VALUE && validateField.minValue() >= validateField.maxValue()) {
                        errors.add(name + "minValue不能大于maxValue");
                    }
                    //类型检查
                    if ((validateField.minValue() != Long.MIN_VALUE || validateField.maxValue() != Long.MAX_VALUE) && !NumberUtils.isNumberType(field.getType())) {
                        // Reached when either value bound differs from its default on a field
                        // whose type NumberUtils.isNumberType rejects, for example minValue 1 on a
                        // String field.
                        errors.add(name + "非数字类型不能配置minValue和maxValue");
                    }
                }
            });
        });
        if (CollectionUtils.isNotEmpty(errors)) {
            // The leading newline and the newline separators put each collected message on its own
            // line in the startup failure output.
            throw new RuntimeException("\n" + StringUtils.join(errors, "\n"));
        }
    }
}
