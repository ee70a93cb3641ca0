/*
 * Describes the system configuration table. Each annotated field is a column with its title,
 * source SQL and search or sort behaviour. querySql selects those columns from the param table
 * named in @UiTable, and getDao supplies ParamDao for the inherited delete.
 */
package com.nortarix.core.sys.ui.table;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.ParamDao;
import com.nortarix.core.sys.entity.QParam;
import com.nortarix.core.ui.BaseTableUI;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表格 系统配置
 */
@Data
@EqualsAndHashCode(callSuper = false)
@UiTable(name = "系统配置", baseTableAlias = QParam.TABLE_ALIAS)
public class SysParamTableUI extends BaseTableUI {

    /**
     * The ID is read to identify each row, but it is hidden and not searchable.
     */
    @UiTableColumn(title = "ID", queryColumnSql = "BASE_TABLE_ALIAS.`id`", hideInTable = true, search = false)
    private Long id;

    /**
     * The code is searched with LIKE and is the sortable text column.
     */
    @UiTableColumn(title = "编码", queryColumnSql = "BASE_TABLE_ALIAS.`code`", searchType = SearchType.LIKE, sorter = true)
    private String code;

    @UiTableColumn(title = "名称", queryColumnSql = "BASE_TABLE_ALIAS.`name`", searchType = SearchType.LIKE)
    private String name;

    /**
     * Values can be long, so cells are shown with ellipsis; the column can still be searched with
     * LIKE.
     */
    @UiTableColumn(title = "值", queryColumnSql = "BASE_TABLE_ALIAS.`value`", searchType = SearchType.LIKE, ellipsis = true)
    private String value;

    @UiTableColumn(title = "创建时间", queryColumnSql = "BASE_TABLE_ALIAS.`createTime`", searchType = SearchType.RANGE, sorter = true)
    private LocalDateTime createTime;

    @Override
    public QuerySql querySql(Map<String, String> params) {
        // The columns come from this class's annotations, and the source is QParam.param, matching
        // the alias given in @UiTable.
        return SQL.select(SysParamTableUI.class).from(QParam.param);
    }

    @Override
    protected BaseDao<?> getDao() {
        return SpringUtils.getBean(ParamDao.class);
    }
}
