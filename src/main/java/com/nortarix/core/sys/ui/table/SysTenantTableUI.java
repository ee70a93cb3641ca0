/*
 * Describes the tenant table. Each annotated field is a column with its title, source SQL and
 * search or sort behaviour. querySql selects those columns from the tenant table, and getDao
 * supplies TenantDao for the inherited delete.
 */
package com.nortarix.core.sys.ui.table;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.TenantDao;
import com.nortarix.core.sys.entity.QTenant;
import com.nortarix.core.ui.BaseTableUI;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表格 租户
 */
@Data
@EqualsAndHashCode(callSuper = false)
@UiTable(name = "租户", baseTableAlias = QTenant.TABLE_ALIAS)
public class SysTenantTableUI extends BaseTableUI {

    /**
     * The ID is hidden and not searchable, and is selected only to identify the row.
     */
    @UiTableColumn(title = "ID", queryColumnSql = "BASE_TABLE_ALIAS.`id`", hideInTable = true, search = false)
    private Long id;

    /**
     * isImage marks logo as an image column, so BaseTableUI.annotationQuery turns its
     * comma-separated stored IDs into upload file URLs. A search on this column matches the exact
     * value.
     */
    @UiTableColumn(title = "logo", queryColumnSql = "BASE_TABLE_ALIAS.`logo`", searchType = SearchType.EQ, isImage = true)
    private String logo;

    @UiTableColumn(title = "名称", queryColumnSql = "BASE_TABLE_ALIAS.`name`", searchType = SearchType.LIKE, sorter = true)
    private String name;

    @UiTableColumn(title = "域名", queryColumnSql = "BASE_TABLE_ALIAS.`domain`", searchType = SearchType.LIKE)
    private String domain;

    @UiTableColumn(title = "创建时间", queryColumnSql = "BASE_TABLE_ALIAS.`createTime`", searchType = SearchType.RANGE, sorter = true)
    private LocalDateTime createTime;

    @Override
    public QuerySql querySql(Map<String, String> params) {
        // The columns come from this class's annotations over QTenant.tenant, whose alias @UiTable
        // names as the base table alias.
        return SQL.select(SysTenantTableUI.class).from(QTenant.tenant);
    }

    @Override
    protected BaseDao<?> getDao() {
        return SpringUtils.getBean(TenantDao.class);
    }
}
