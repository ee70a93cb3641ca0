/*
 * Base for table pages in which each row is an instance of the subclass. Subclasses provide the
 * query SQL and the dao. extendQuery is an empty hook for further processing of rows.
 * annotationQuery rewrites image columns into file URLs, and delete passes its parameter straight
 * to the dao.
 */
package com.nortarix.core.ui;

import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.ui.ValueType;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.sys.param.DeleteParam;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.reflect.FieldUtils;

/**
 * 表格页面基类，每一行数据是一个页面对象
 */
public abstract class BaseTableUI {

    /**
     * 表格的查询sql
     *
     * @param params 查询参数
     */
    public abstract QuerySql querySql(Map<String, String> params);

    /**
     * 表格对应的dao，用于删除
     */
    protected abstract BaseDao<?> getDao();

    /**
     * 自定义查询，查询结果的扩展处理
     */
    public <T extends BaseTableUI> void extendQuery(List<T> rows) {
    }

    /**
     * 根据注解处理查询结果：图片列的存储ID转为文件url
     */
    public <T extends BaseTableUI> void annotationQuery(List<T> rows, Class<?> clazz) {
        // Inherited fields are included too, because FieldUtils.getAllFieldsList walks up the
        // class hierarchy.
        for (Field field : FieldUtils.getAllFieldsList(clazz)) {
            UiTableColumn uiTableColumn = field.getAnnotation(UiTableColumn.class);
            // Only String columns flagged with isImage, or with a value type of image, are
            // rewritten; every other field is skipped.
            if (uiTableColumn == null || field.getType() != String.class || !(uiTableColumn.isImage() || uiTableColumn.valueType() == ValueType.image)) {
                continue;
            }
            for (T row : rows) {
                Object ids = BeanUtils.getPropertyValue(row, field.getName());
                // Null or blank values are left unchanged.
                if (ids != null && StringUtils.isNotBlank(ids.toString())) {
                    // Each comma-separated ID is trimmed and prefixed with the upload file path.
                    // For example, with prefix P, the value "a, b" becomes "Pa,Pb".
                    String urls = Arrays.stream(ids.toString().split(",")).map(id -> SpringUtils.getUploadFilePath() + id.trim()).collect(Collectors.joining(","));
                    BeanUtils.setPropertyValue(row, field.getName(), urls);
                }
            }
        }
    }

    /**
     * 删除，数据备份到SYS_DELETE
     */
    public void delete(DeleteParam param) {
        getDao().delete(param);
    }
}
