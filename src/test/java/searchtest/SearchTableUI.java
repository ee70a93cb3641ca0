/*
 * Defines a test table over the parameter table with one column for each search type: LIKE, EQ,
 * NEQ, NULL, CONTAINS and RANGE. Each field's queryColumnSql uses BASE_TABLE_ALIAS, which stands
 * for the alias given by baseTableAlias in @UiTable. querySql builds the select from these
 * annotated fields over QParam.param. getDao fetches ParamDao from the Spring context when it is
 * called.
 */
package searchtest;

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
 * 每种搜索方式一列的表格(测试用，不在com.nortarix下，页面配置不扫描它)
 */
@Data
@EqualsAndHashCode(callSuper = false)
@UiTable(name = "搜索方式", baseTableAlias = QParam.TABLE_ALIAS)
public class SearchTableUI extends BaseTableUI {

    /**
     * LIKE on code, where the column expression is written against the base-table alias
     * placeholder.
     */
    @UiTableColumn(title = "编码", queryColumnSql = "BASE_TABLE_ALIAS.`code`", searchType = SearchType.LIKE)
    private String code;

    @UiTableColumn(title = "名称", queryColumnSql = "BASE_TABLE_ALIAS.`name`", searchType = SearchType.EQ)
    private String name;

    @UiTableColumn(title = "值", queryColumnSql = "BASE_TABLE_ALIAS.`value`", searchType = SearchType.NEQ)
    private String value;

    /**
     * Maps the same value column a second time so the NULL search can be tested apart from NEQ.
     */
    @UiTableColumn(title = "值为空", queryColumnSql = "BASE_TABLE_ALIAS.`value`", searchType = SearchType.NULL)
    private String valueIsNull;

    @UiTableColumn(title = "备注", queryColumnSql = "BASE_TABLE_ALIAS.`remark`", searchType = SearchType.CONTAINS)
    private String remark;

    /**
     * RANGE on a LocalDateTime column, so a search gives bounds on createTime.
     */
    @UiTableColumn(title = "创建时间", queryColumnSql = "BASE_TABLE_ALIAS.`createTime`", searchType = SearchType.RANGE)
    private LocalDateTime createTime;

    @Override
    public QuerySql querySql(Map<String, String> params) {
        // The selected columns come from this class's annotations, and params is not used.
        return SQL.select(SearchTableUI.class).from(QParam.param);
    }

    @Override
    protected BaseDao<?> getDao() {
        // The bean is looked up on each call instead of being injected, since this class is not a
        // Spring bean.
        return SpringUtils.getBean(ParamDao.class);
    }
}
