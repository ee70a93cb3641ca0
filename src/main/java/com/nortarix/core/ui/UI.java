/*
 * At class load, scans the classes returned by ClassUtils.getClasses() and fills four public
 * static registries keyed by simple class name: form configurations, editable-table column lists,
 * table configurations and select URLs. The static initializer runs handleForm, handleTable and
 * handleSelect over the same class list. Form fields and edit-table columns both get their input
 * through getAntdInput, which layers entity metadata, field type and annotation settings. A simple
 * name repeated within a registry throws BusinessException during initialization, which the JVM
 * reports as ExceptionInInitializerError when the class is first used.
 */
package com.nortarix.core.ui;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.annotation.ui.UiSelect;
import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.annotation.ui.UiTreeForm;
import com.nortarix.commons.enums.BaseEnum;
import com.nortarix.commons.enums.ui.ColumnNum;
import com.nortarix.commons.enums.ui.InputType;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.enums.ui.SelectType;
import com.nortarix.commons.enums.ui.ValueType;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.ClassUtils;
import com.nortarix.commons.utils.GenericsUtils;
import com.nortarix.commons.utils.ListUtils;
import com.nortarix.commons.utils.MapUtils;
import com.nortarix.commons.utils.UIUtils;
import com.nortarix.commons.vo.EntityFieldInfo;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.base.BaseEntity;
import com.nortarix.core.ui.antd.AntdEditTableColumn;
import com.nortarix.core.ui.antd.AntdForm;
import com.nortarix.core.ui.antd.AntdFormGroup;
import com.nortarix.core.ui.antd.AntdInput;
import com.nortarix.core.ui.antd.AntdTable;
import com.nortarix.core.ui.antd.AntdTableColumn;
import com.nortarix.core.ui.antd.AntdTreeForm;
import com.nortarix.core.utils.EntityUtils;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.apache.commons.collections.map.HashedMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * Holds only static state; nothing fills or clears the maps after the static initializer, so they
 * reflect the classes present when the class first loads.
 */
public class UI {
    /**
     * Values are either AntdForm or AntdTreeForm, hence Object; UiForm and UiTreeForm classes
     * share this key space, so two such classes with the same simple name collide even across
     * kinds.
     */
    public static Map<String, Object> formUI = new HashMap<>();
    /**
     * Same key as formUI for each UiForm class; EDIT_TABLE inputs refer to these entries through
     * their code.
     */
    public static Map<String, List<AntdEditTableColumn>> editTableUI = new HashMap<>();
    public static Map<String, AntdTable> tableUI = new HashMap<>();
    /**
     * Maps a UiSelect class's simple name to its URL, built as URL_SELECT plus
     * UIUtils.path(clazz).
     */
    public static Map<String, String> selectUI = new HashMap<>();
    private static final String URL_FORM = "/ui/form/";
    private static final String URL_TABLE = "/ui/table/";
    private static final String URL_SELECT = "/ui/select/";
    // Input types that always take a full row
    private static final List<InputType> ONE_COL_INPUT_TYPE_LIST = ListUtils.newList(InputType.HTML, InputType.TEXTAREA, InputType.EDIT_TABLE);

    // Scan all classes once and build the form, table and select UI configurations
    static {
        // One scan feeds all three passes. The passes do not read each other's maps: getAntdInput
        // and handleTable test the UiSelect and UiTable annotations directly, so their order does
        // not change the result.
        List<Class<?>> classes = ClassUtils.getClasses();
        handleForm(classes);
        handleTable(classes);
        handleSelect(classes);
    }

    /**
     * For each UiForm class, builds an AntdForm whose inputs come from the annotated fields and an
     * edit-table column list from the same fields. For each UiTreeForm class, it builds only an
     * AntdTreeForm. A class carrying both annotations is handled only as UiForm.
     */
    private static void handleForm(List<Class<?>> classList) {
        for (Class<?> clazz : classList) {
            if (clazz.isAnnotationPresent(UiForm.class)) {
                // The entity type comes from the class's generic parameter; its field info
                // supplies default input types and validation rules per field name.
                Class<? extends BaseEntity> entityClass = GenericsUtils.getGenerics(clazz);
                Map<String, EntityFieldInfo> entityFieldInfos = EntityUtils.getFieldInfo(entityClass);
                UiForm uiForm = clazz.getAnnotation(UiForm.class);
                AntdForm antdForm = new AntdForm();
                antdForm.setName(uiForm.name());
                antdForm.setLayout(uiForm.layout());
                antdForm.setHasSubmitButton(uiForm.hasSubmitButton());
                antdForm.setUrl(URL_FORM + UIUtils.path(clazz));
                antdForm.setModalWidth(uiForm.modalWidth());
                // A fresh instance of the form class serves as initial values, so field
                // initializers in that class become the form defaults.
                antdForm.setInitValues(BeanUtils.newInstance(clazz));
                List<AntdInput> antdInputs = new ArrayList<>();
                boolean hasGroup = false;
                // getAllFields also returns inherited fields; inputs, groups and edit-table
                // columns all follow the order of this array.
                Field[] fields = FieldUtils.getAllFields(clazz);
                for (Field field : fields) {
                    if (field.isAnnotationPresent(UiFormField.class)) {
                        UiFormField uiFormField = field.getAnnotation(UiFormField.class);
                        // Passing the form and its modal width lets getAntdInput apply the
                        // form-level column span when the field sets none.
                        antdInputs.add(getAntdInput(uiForm, uiFormField, field, entityFieldInfos, uiForm.modalWidth()));
                        // Builds a map from a controlling field name to the fields that depend on
                        // it. For example, city and district both naming province give
                        // {"province": ["city", "district"]}.
                        String dependentField = uiFormField.dependentField();
                        if (StringUtils.isNotBlank(dependentField)) {
                            Map<String, List<String>> dependentRelation = antdForm.getDependentRelation();
                            if (!dependentRelation.containsKey(dependentField)) {
                                dependentRelation.put(dependentField, new ArrayList<>());
                            }
                            dependentRelation.get(dependentField).add(field.getName());
                        }
                        // A single field with a non-blank group switches the whole form to grouped
                        // mode.
                        if (StringUtils.isNotBlank(uiFormField.group())) {
                            hasGroup = true;
                        }
                    }
                }
                List<AntdFormGroup> antdFormGroups = new ArrayList<>();
                // Without groups, every input goes into one unnamed group, so the groups list is
                // never empty.
                if (!hasGroup) {
                    AntdFormGroup antdFormGroup = new AntdFormGroup();
                    antdFormGroup.setFields(antdInputs);
                    antdFormGroups.add(antdFormGroup);
                } else {
                    // LinkedHashMap keeps groups in order of first appearance. Fields with a blank
                    // group value still land in a group keyed by that blank value. For example,
                    // a("Base"), b(""), c("Base") yields Base[a, c] followed by ""[b].
                    Map<String, AntdFormGroup> groupMap = new LinkedHashMap<>();
                    for (AntdInput antdInput : antdInputs) {
                        if (!groupMap.containsKey(antdInput.getGroup())) {
                            AntdFormGroup antdFormGroup = new AntdFormGroup();
                            antdFormGroup.setName(antdInput.getGroup());
                            antdFormGroup.setFields(new ArrayList<>());
                            groupMap.put(antdInput.getGroup(), antdFormGroup);
                        }
                        groupMap.get(antdInput.getGroup()).getFields().add(antdInput);
                    }
                    groupMap.values().forEach(group -> {
                        antdFormGroups.add(group);
                    });
                }
                antdForm.setGroups(antdFormGroups);
                // The duplicate check runs after the whole form is built but before it is stored,
                // so the first class with a given name stays registered.
                if (formUI.containsKey(clazz.getSimpleName())) {
                    throw new BusinessException("'表单页面'配置发现相同的CODE(" + clazz.getSimpleName() + ")");
                }
                formUI.put(clazz.getSimpleName(), antdForm);

                // A second pass over the same fields builds edit-table columns. Passing null for
                // the form and width keeps each input's span at ColumnNum.One, since the
                // form-level span step is skipped.
                List<AntdEditTableColumn> editTableColumns = new ArrayList<>();
                for (Field field : fields) {
                    if (field.isAnnotationPresent(UiFormField.class)) {
                        UiFormField uiFormField = field.getAnnotation(UiFormField.class);
                        AntdEditTableColumn editTableColumn = new AntdEditTableColumn();
                        editTableColumn.setTitle(uiFormField.label());
                        editTableColumn.setDataIndex(field.getName());
                        editTableColumn.setTooltip(uiFormField.tooltip());
                        editTableColumn.setHide(uiFormField.hide());
                        editTableColumn.setRowEditAble(uiFormField.rowEditAble());
                        editTableColumn.setInput(getAntdInput(null, uiFormField, field, entityFieldInfos, null));
                        editTableColumns.add(editTableColumn);
                    }
                }
                // There is no duplicate check here; the formUI check above already throws for a
                // repeated name before this put.
                editTableUI.put(clazz.getSimpleName(), editTableColumns);
            } else if (clazz.isAnnotationPresent(UiTreeForm.class)) {
                UiTreeForm uiTreeForm = clazz.getAnnotation(UiTreeForm.class);
                if (formUI.containsKey(clazz.getSimpleName())) {
                    throw new BusinessException("'TREE表单'配置发现相同的CODE(" + clazz.getSimpleName() + ")");
                }
                AntdTreeForm antdTreeForm = new AntdTreeForm();
                antdTreeForm.setTitle(uiTreeForm.title());
                antdTreeForm.setUrl(URL_FORM + UIUtils.path(clazz));
                formUI.put(clazz.getSimpleName(), antdTreeForm);
            }
        }
    }

    /**
     * Builds an AntdTable per UiTable class. Each UiTableColumn field becomes a column whose
     * search input is chosen by the first matching rule: UiSelect on inputClass, LocalDateTime,
     * LocalDate, non-image number, enum, else text.
     */
    private static void handleTable(List<Class<?>> classList) {
        for (Class<?> clazz : classList) {
            if (clazz.isAnnotationPresent(UiTable.class)) {
                UiTable uiTable = clazz.getAnnotation(UiTable.class);
                AntdTable antdTable = new AntdTable();
                antdTable.setName(uiTable.name());
                antdTable.setUrl(URL_TABLE + UIUtils.path(clazz));
                antdTable.setIsPaging(uiTable.isPaging());
                antdTable.setShowSearch(uiTable.showSearch());
                Field[] fields = FieldUtils.getAllFields(clazz);
                List<AntdTableColumn> antdTableColumns = new ArrayList<>();
                for (Field field : fields) {
                    Class<?> type = field.getType();
                    if (field.isAnnotationPresent(UiTableColumn.class)) {
                        UiTableColumn uiTableColumn = field.getAnnotation(UiTableColumn.class);
                        AntdTableColumn antdTableColumn = new AntdTableColumn();
                        antdTableColumn.setTitle(uiTableColumn.title());
                        antdTableColumn.setDataIndex(field.getName());
                        antdTableColumn.setHideInTable(uiTableColumn.hideInTable());
                        antdTableColumn.setSorter(uiTableColumn.sorter());
                        antdTableColumn.setTip(uiTableColumn.tip());
                        antdTableColumn.setAlign(uiTableColumn.align());
                        antdTableColumn.setEllipsis(uiTableColumn.ellipsis());
                        antdTableColumn.setCopyable(uiTableColumn.copyable());
                        antdTableColumn.setImage(uiTableColumn.isImage());
                        antdTableColumn.setSearch(uiTableColumn.search());
                        // Search is switched off for image columns and for columns whose title
                        // contains "排序", whatever the annotation's search flag says.
                        if (Objects.equals(uiTableColumn.valueType(), ValueType.image) || uiTableColumn.isImage() || uiTableColumn.title().contains("排序")) {
                            antdTableColumn.setSearch(false);
                        }
                        // A blank queryColumnSql hides the column in the table even when
                        // hideInTable is false.
                        if (StringUtils.isBlank(uiTableColumn.queryColumnSql())) {
                            antdTableColumn.setHideInTable(true);
                        }
                        // The UiSelect check on inputClass comes first, so it wins over the
                        // field's own type, e.g. a Long field backed by a UiSelect class gets a
                        // SELECT input, not NUMBER.
                        UiSelect uiSelect = uiTableColumn.inputClass().getAnnotation(UiSelect.class);
                        if (uiSelect != null) {
                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(InputType.SELECT);
                            antdInput.setSelectType(uiSelect.selectType());
                            antdInput.setCode(uiTableColumn.inputClass().getSimpleName());
                            antdInput.setName(field.getName());
                            antdTableColumn.setFormItemInput(antdInput);
                        } else if (type == LocalDateTime.class) {
                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(
                                    uiTableColumn.searchType().equals(SearchType.RANGE) ?
                                            InputType.DATE_RANGE : InputType.DATE
                            );
                            antdInput.setName(field.getName());
                            antdTableColumn.setFormItemInput(antdInput);
                            antdTableColumn.setValueType(ValueType.dateTime);
                        } else if (type == LocalDate.class) {
                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(
                                    uiTableColumn.searchType().equals(SearchType.RANGE) ?
                                            InputType.DATE_RANGE : InputType.DATE
                            );
                            antdInput.setName(field.getName());
                            antdTableColumn.setFormItemInput(antdInput);
                            antdTableColumn.setValueType(ValueType.date);
                        } else if (ClassUtils.isNumber(type) && !uiTableColumn.isImage()) {
                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(
                                    uiTableColumn.searchType().equals(SearchType.RANGE) ?
                                            InputType.NUMBER_RANGE : InputType.NUMBER
                            );
                            antdInput.setName(field.getName());
                            antdTableColumn.setFormItemInput(antdInput);
                        } else if (type.isEnum()) {
                            // Each constant is cast to BaseEnum for its description, so enum-typed
                            // columns require enums implementing BaseEnum. For example, ON("On"),
                            // OFF("Off") gives {"ALL": {text: "全部"}, "ON": {text: "On"}, "OFF":
                            // {text: "Off"}}, with ALL as the initial filter.
                            Object[] enumConstants = type.getEnumConstants();
                            Map<String, Object> map = new LinkedHashMap<>();
                            map.put("ALL", MapUtils.newMap("text", "全部"));
                            for (Object enumConstant : enumConstants) {
                                String name = ((Enum<?>) enumConstant).name();
                                String desc = ((BaseEnum) enumConstant).getDesc();
                                map.put(name, MapUtils.newMap("text", desc));
                            }
                            antdTableColumn.setValueType(ValueType.select);
                            antdTableColumn.setValueEnum(map);
                            antdTableColumn.setInitialValue("ALL");

                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(InputType.SELECT);
                            antdInput.setSelectType(SelectType.ENUM);
                            antdInput.setName(field.getName());
                            // The insert at index 0 requires the list from getOptions to accept
                            // additions.
                            List<Option> options = UIUtils.getOptions(type);
                            // Prepend an "all" option to the enum options
                            options.add(0, new Option() {{
                                setValue("ALL");
                                setLabel("全部");
                            }});
                            antdInput.setOptions(options);
                            antdTableColumn.setFormItemInput(antdInput);
                        } else {
                            // Text is the fallback for any other type, including Strings and
                            // numbers flagged as images.
                            antdTableColumn.setValueType(ValueType.text);
                            AntdInput antdInput = new AntdInput();
                            antdInput.setInputType(InputType.TEXT);
                            antdInput.setName(field.getName());
                            antdTableColumn.setFormItemInput(antdInput);
                        }
                        // An explicit valueType replaces whatever the type branch chose, e.g. a
                        // LocalDate column declaring its own valueType loses date.
                        if (!uiTableColumn.valueType().equals(ValueType.none)) {
                            antdTableColumn.setValueType(uiTableColumn.valueType());
                        }
                        // The string "NULL" marks "no initial value"; any other value, including a
                        // blank one, overrides what the branch set, such as an enum column's ALL.
                        if (!"NULL".equals(uiTableColumn.initialValue())) {
                            antdTableColumn.setInitialValue(uiTableColumn.initialValue());
                        }
                        antdTableColumns.add(antdTableColumn);
                    }
                }
                antdTable.setTableColumns(antdTableColumns);
                if (tableUI.containsKey(clazz.getSimpleName())) {
                    throw new BusinessException("TABLE页面配置发现相同的CODE(" + clazz.getSimpleName() + ")");
                }
                tableUI.put(clazz.getSimpleName(), antdTable);
            }
        }
    }

    /**
     * Registers one select URL per UiSelect class; these names are the codes that SELECT inputs
     * refer to.
     */
    private static void handleSelect(List<Class<?>> classList) {
        for (Class<?> clazz : classList) {
            if (clazz.isAnnotationPresent(UiSelect.class)) {
                if (selectUI.containsKey(clazz.getSimpleName())) {
                    throw new BusinessException("级联配置发现相同的CODE(" + clazz.getSimpleName() + ")");
                }
                selectUI.put(clazz.getSimpleName(), URL_SELECT + UIUtils.path(clazz));
            }
        }
    }

    /**
     * Builds one input in layers, each able to override the last. It starts as TEXT with span One,
     * then takes entity info, form span, the multiple flag and a type-driven choice (or HIDDEN).
     * An explicit inputType overrides all of these. Image extras and pattern and required rules
     * follow, and full-row types reset the span last.
     */
    private static AntdInput getAntdInput(UiForm uiForm, UiFormField uiFormField, Field field, Map<String, EntityFieldInfo> entityFieldInfos, Integer modalWidth) {
        Class<?> type = field.getType();
        AntdInput antdInput = new AntdInput();
        antdInput.setGroup(uiFormField.group());
        antdInput.setLabel(uiFormField.label());
        antdInput.setName(field.getName());
        antdInput.setTooltip(uiFormField.tooltip());
        antdInput.setDisabled(uiFormField.disabled());
        antdInput.setDependentField(uiFormField.dependentField());
        antdInput.setInputType(InputType.TEXT);
        antdInput.setSpan(ColumnNum.One.getSpan());
        // Entity info is matched by field name; a form field with no matching entity field keeps
        // TEXT and no entity rules.
        if (entityFieldInfos != null && entityFieldInfos.containsKey(field.getName())) {
            EntityFieldInfo entityFieldInfo = entityFieldInfos.get(field.getName());
            antdInput.setInputType(entityFieldInfo.getInputType());
            antdInput.getRules().addAll(entityFieldInfo.getInputRules());
        }
        // Only the form path passes uiForm; a field's columnNum wins unless it is NULL, in which
        // case the form's columnNum applies.
        if (uiForm != null) {
            if (!uiFormField.columnNum().equals(ColumnNum.NULL)) {
                antdInput.setSpan(uiFormField.columnNum().getSpan());
            } else {
                antdInput.setSpan(uiForm.columnNum().getSpan());
            }
        }
        // Arrays and any List subtype are marked multiple regardless of the input type chosen
        // later, so an enum list becomes a multi-select.
        if (type.isArray() || List.class.isAssignableFrom(type)) {
            antdInput.setMultiple(true);
        }
        if (uiFormField.hide()) {
            antdInput.setInputType(InputType.HIDDEN);
        } else {
            // Three cases give a select: enum fields (options from the enum), an inputClass with
            // UiSelect (code is that class's simple name), and numeric fields whose inputClass is
            // a UiTable (TABLE select coded by that table class). The inner branches test the same
            // conditions in the same order.
            if (type.isEnum() || uiFormField.inputClass().getAnnotation(UiSelect.class) != null ||
                    (ClassUtils.isNumber(type) && uiFormField.inputClass().getAnnotation(UiTable.class) != null)
            ) {
                antdInput.setInputType(InputType.SELECT);
                if (type.isEnum()) {
                    antdInput.setSelectType(SelectType.ENUM);
                    antdInput.setOptions(UIUtils.getOptions(type));
                } else if (uiFormField.inputClass().getAnnotation(UiSelect.class) != null) {
                    UiSelect uiSelect = uiFormField.inputClass().getAnnotation(UiSelect.class);
                    antdInput.setSelectType(uiSelect.selectType());
                    antdInput.setCode(uiFormField.inputClass().getSimpleName());
                } else if (ClassUtils.isNumber(type) && uiFormField.inputClass().getAnnotation(UiTable.class) != null) {
                    antdInput.setSelectType(SelectType.TABLE);
                    antdInput.setCode(uiFormField.inputClass().getSimpleName());
                }
            } else if (type == List.class && BaseTableFormUI.class.isAssignableFrom(GenericsUtils.getGenericsByField(field))) {
                antdInput.setInputType(InputType.EDIT_TABLE);
                antdInput.setCode(GenericsUtils.getGenericsByField(field).getSimpleName());
            } else if (type == long.class || type == Long.class || type == int.class || type == Integer.class ||
                    type == short.class || type == BigDecimal.class) {
                antdInput.setInputType(InputType.NUMBER);
            } else if (type == LocalDate.class) {
                antdInput.setInputType(InputType.DATE);
            } else if (type == LocalDateTime.class) {
                antdInput.setInputType(InputType.DATETIME);
            }
        }
        // An explicit inputType beats every earlier choice, including HIDDEN from hide.
        if (!uiFormField.inputType().equals(InputType.NONE)) {
            antdInput.setInputType(uiFormField.inputType());
        }
        // max and pressText are copied only when the final type is UPDATE_IMAGE, whether it came
        // from the annotation or from entity info.
        if (antdInput.getInputType().equals(InputType.UPDATE_IMAGE)) {
            antdInput.setMax(uiFormField.max());
            antdInput.setPressText(uiFormField.pressText());
        }
        // A pattern rule needs both a pattern and its message; either blank skips the rule.
        if (StringUtils.isNotBlank(uiFormField.pattern()) && StringUtils.isNotBlank(uiFormField.patternMessage())) {
            Map<String, Object> rule = new HashMap<>();
            rule.put("pattern", uiFormField.pattern());
            rule.put("message", uiFormField.patternMessage());
            antdInput.getRules().add(rule);
        }
        // Rules end up ordered as entity rules, then pattern, then required. The required message
        // is "请输入" followed by the field label.
        if (uiFormField.required()) {
            Map<String, Object> rule = new HashedMap();
            rule.put("required", true);
            rule.put("message", "请输入" + uiFormField.label());
            antdInput.getRules().add(rule);
        }
        // This runs after every span assignment, so full-row types ignore both field and form
        // columnNum.
        if (ONE_COL_INPUT_TYPE_LIST.contains(antdInput.getInputType())) {
            antdInput.setSpan(ColumnNum.One.getSpan());
        }
        return antdInput;
    }

}
