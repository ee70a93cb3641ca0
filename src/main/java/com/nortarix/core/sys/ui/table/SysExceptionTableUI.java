/*
 * Describes the exception log table. Each field is one column, and its @UiTableColumn gives the
 * title, the SQL that reads the value from the base table alias, and how the column is searched,
 * sorted or shown. querySql builds the select from these annotations over the exception table, and
 * getDao supplies ExceptionDao for the inherited delete.
 */
package com.nortarix.core.sys.ui.table;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.ExceptionDao;
import com.nortarix.core.sys.entity.QException;
import com.nortarix.core.ui.BaseTableUI;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表格 异常
 */
@Data
@EqualsAndHashCode(callSuper = false)
@UiTable(name = "异常", baseTableAlias = QException.TABLE_ALIAS)
public class SysExceptionTableUI extends BaseTableUI {

    /**
     * The ID is selected so that each row keeps its identity, but the column is hidden and left
     * out of search.
     */
    @UiTableColumn(title = "ID", queryColumnSql = "BASE_TABLE_ALIAS.`id`", hideInTable = true, search = false)
    private Long id;

    @UiTableColumn(title = "请求地址", queryColumnSql = "BASE_TABLE_ALIAS.`requestUri`", searchType = SearchType.LIKE, sorter = true)
    private String requestUri;

    /**
     * The request method is matched exactly, not by LIKE.
     */
    @UiTableColumn(title = "请求方式", queryColumnSql = "BASE_TABLE_ALIAS.`method`", searchType = SearchType.EQ)
    private String method;

    @UiTableColumn(title = "客户端ip", queryColumnSql = "BASE_TABLE_ALIAS.`remoteAddr`", searchType = SearchType.LIKE)
    private String remoteAddr;

    /**
     * The user agent can be searched with LIKE but is hidden from the table view.
     */
    @UiTableColumn(title = "userAgent", queryColumnSql = "BASE_TABLE_ALIAS.`userAgent`", searchType = SearchType.LIKE, hideInTable = true)
    private String userAgent;

    /**
     * Request parameters can be long, so the cells are shown with ellipsis.
     */
    @UiTableColumn(title = "请求参数", queryColumnSql = "BASE_TABLE_ALIAS.`params`", searchType = SearchType.LIKE, ellipsis = true)
    private String params;

    @UiTableColumn(title = "异常内容", queryColumnSql = "BASE_TABLE_ALIAS.`content`", searchType = SearchType.LIKE, ellipsis = true)
    private String content;

    /**
     * Creation time is searched as a RANGE and is sortable.
     */
    @UiTableColumn(title = "创建时间", queryColumnSql = "BASE_TABLE_ALIAS.`createTime`", searchType = SearchType.RANGE, sorter = true)
    private LocalDateTime createTime;

    @Override
    public QuerySql querySql(Map<String, String> params) {
        // The select is built from this class, whose column SQL uses BASE_TABLE_ALIAS, and from
        // QException.exception; @UiTable names QException.TABLE_ALIAS as the base table alias.
        return SQL.select(SysExceptionTableUI.class).from(QException.exception);
    }

    @Override
    protected BaseDao<?> getDao() {
        return SpringUtils.getBean(ExceptionDao.class);
    }
}
