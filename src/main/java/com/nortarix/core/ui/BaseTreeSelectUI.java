/*
 * Builds select options for tree-shaped data. options loads every row from the dao ordered by the
 * sort column and turns each row into an Option carrying its value, label and parent id. It then
 * passes the flat list to UIUtils.tree for nesting. BaseTreeFormUI reuses the static options for
 * its own getOptions.
 */
package com.nortarix.core.ui;

import com.nortarix.commons.utils.UIUtils;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.base.BaseTreeEntity;
import com.nortarix.core.db.vo.Order;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * 树形选择框基类，dao中的数据按pid组成树
 */
public abstract class BaseTreeSelectUI<T extends BaseTreeEntity> extends BaseSelectUI {

    protected abstract BaseDao<T> getDao();

    @Override
    public List<Option> getOptions() {
        return options(getDao());
    }

    /**
     * dao中的数据按sort排序，按pid组成树
     */
    static List<Option> options(BaseDao<? extends BaseTreeEntity> dao) {
        // Ordering by sort before building the tree gives the order in which the options are
        // handed to UIUtils.tree.
        return UIUtils.tree(dao.queryList(Order.of("`sort`")).stream().map(row -> {
            Option option = new Option();
            option.setValue(row.getId().toString());
            option.setLabel(row.getName());
            // A null pid stays null instead of becoming the string "null", so a root option has no
            // parent.
            option.setPid(Objects.toString(row.getPid(), null));
            return option;
        }).collect(Collectors.toList()));
    }
}
