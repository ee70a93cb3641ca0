/*
 * Helpers for page configuration: find a page class's controller path, list an enum's constants as
 * options, and nest flat options into a tree by pid.
 */
package com.nortarix.commons.utils;

import com.nortarix.commons.enums.BaseEnum;
import com.nortarix.commons.vo.Option;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.springframework.web.bind.annotation.RequestMapping;

/**
 * 页面配置工具
 */
public class UIUtils {

    /**
     * 页面类的controller(同包下的 类名+Controller)的RequestMapping的最后一段
     */
    public static String path(Class<?> clazz) {
        try {
            // Looks up the class named after the page class plus "Controller", in the same
            // package, without initialising it.
            Class<?> controller = Class.forName(clazz.getName() + "Controller", false, clazz.getClassLoader());
            // The controller must carry RequestMapping itself; its first value's last segment is
            // used, e.g. /api/sys/user gives user.
            return StringUtils.substringAfterLast(controller.getAnnotation(RequestMapping.class).value()[0], "/");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("页面(" + clazz.getName() + ")没有对应的Controller", e);
        }
    }

    /**
     * 枚举的选项，value为枚举名，label为描述
     */
    public static List<Option> getOptions(Class<?> enumClass) {
        List<Option> options = new ArrayList<>();
        // enumClass must be an enum whose constants implement BaseEnum; otherwise getEnumConstants
        // is null or the cast fails.
        for (Object constant : enumClass.getEnumConstants()) {
            Option option = new Option();
            option.setValue(((Enum<?>) constant).name());
            option.setLabel(((BaseEnum) constant).getDesc());
            options.add(option);
        }
        return options;
    }

    /**
     * 按pid把选项放到父选项的children下，找不到父选项的作为根
     */
    public static List<Option> tree(List<Option> options) {
        Map<String, Option> valueMap = new LinkedHashMap<>();
        // Keyed by value; options with duplicate values keep the last one as the parent.
        options.forEach(option -> valueMap.put(option.getValue(), option));
        List<Option> roots = new ArrayList<>();
        for (Option option : options) {
            Option parent = option.getPid() == null ? null : valueMap.get(option.getPid());
            // An option with no pid, an unknown pid, or a pid equal to its own value becomes a
            // root; children lists are created only when needed, so leaves keep a null children
            // list.
            if (parent == null || parent == option) {
                roots.add(option);
            } else {
                if (parent.getChildren() == null) {
                    parent.setChildren(new ArrayList<>());
                }
                parent.getChildren().add(option);
            }
        }
        return roots;
    }
}
