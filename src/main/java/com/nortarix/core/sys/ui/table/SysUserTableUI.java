/*
 * Describes the user table. Each annotated field is one column whose @UiTableColumn gives its
 * title, its source SQL on the base table alias and its search or sort behaviour. querySql selects
 * the columns from the user table, and getDao supplies UserDao for the inherited delete. The state
 * column is typed as UserStatusEnum, which the other tables do not have.
 */
package com.nortarix.core.sys.ui.table;

import com.nortarix.commons.annotation.ui.UiTable;
import com.nortarix.commons.annotation.ui.UiTableColumn;
import com.nortarix.commons.enums.ui.SearchType;
import com.nortarix.commons.enums.web.UserStatusEnum;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.QuerySql;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.auth.QUser;
import com.nortarix.core.ui.BaseTableUI;

import java.time.LocalDateTime;
import java.util.Map;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * 表格 用户
 */
@Data
@EqualsAndHashCode(callSuper = false)
@UiTable(name = "用户", baseTableAlias = QUser.TABLE_ALIAS)
public class SysUserTableUI extends BaseTableUI {

    /**
     * The ID is hidden and not searchable, and is kept only for row identity.
     */
    @UiTableColumn(title = "ID", queryColumnSql = "BASE_TABLE_ALIAS.`id`", hideInTable = true, search = false)
    private Long id;

    /**
     * The username is searched with LIKE and is sortable.
     */
    @UiTableColumn(title = "用户名", queryColumnSql = "BASE_TABLE_ALIAS.`username`", searchType = SearchType.LIKE, sorter = true)
    private String username;

    @UiTableColumn(title = "姓名", queryColumnSql = "BASE_TABLE_ALIAS.`realName`", searchType = SearchType.LIKE)
    private String realName;

    @UiTableColumn(title = "手机号", queryColumnSql = "BASE_TABLE_ALIAS.`mobile`", searchType = SearchType.LIKE)
    private String mobile;

    @UiTableColumn(title = "邮箱", queryColumnSql = "BASE_TABLE_ALIAS.`email`", searchType = SearchType.LIKE)
    private String email;

    /**
     * The state is an enum column searched by exact value.
     */
    @UiTableColumn(title = "状态", queryColumnSql = "BASE_TABLE_ALIAS.`state`", searchType = SearchType.EQ)
    private UserStatusEnum state;

    /**
     * lastLoginTime is shown in the table, but search=false keeps it out of the search form even
     * though RANGE is set.
     */
    @UiTableColumn(title = "最后登录时间", queryColumnSql = "BASE_TABLE_ALIAS.`lastLoginTime`", searchType = SearchType.RANGE, search = false)
    private LocalDateTime lastLoginTime;

    /**
     * Creation time is searched as a RANGE and is sortable.
     */
    @UiTableColumn(title = "创建时间", queryColumnSql = "BASE_TABLE_ALIAS.`createTime`", searchType = SearchType.RANGE, sorter = true)
    private LocalDateTime createTime;

    @Override
    public QuerySql querySql(Map<String, String> params) {
        // The columns come from this class's annotations over QUser.user, the alias named in
        // @UiTable.
        return SQL.select(SysUserTableUI.class).from(QUser.user);
    }

    @Override
    protected BaseDao<?> getDao() {
        return SpringUtils.getBean(UserDao.class);
    }
}
