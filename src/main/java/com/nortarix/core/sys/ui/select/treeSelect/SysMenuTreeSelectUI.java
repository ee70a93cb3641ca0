/*
 * Produces menu tree-select options by reading menu rows as flat Option objects and passing that
 * list to UIUtils.tree, whose result is returned.
 */
package com.nortarix.core.sys.ui.select.treeSelect;

import com.nortarix.commons.annotation.ui.UiSelect;
import com.nortarix.commons.enums.ui.SelectType;
import com.nortarix.commons.utils.UIUtils;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.db.SQL;
import com.nortarix.core.sys.entity.auth.QMenu;
import com.nortarix.core.ui.BaseSelectUI;

import java.util.List;

@UiSelect(selectType = SelectType.TREE2)
public class SysMenuTreeSelectUI extends BaseSelectUI {


    @Override
    public List<Option> getOptions() {
        // The aliases value and label line up with Option's property names for queryList, pid is
        // carried along with each row for the tree step, and rows arrive ordered by sort
        // ascending.
        List<Option> options = SQL.select(QMenu.menu.id.as("value"))
                .select(QMenu.menu.name.as("label"))
                .select(QMenu.menu.pid)
                .from(QMenu.menu)
                .orderBy(QMenu.menu.sort.asc())
                .queryList(Option.class);

        return UIUtils.tree(options);
    }
}
