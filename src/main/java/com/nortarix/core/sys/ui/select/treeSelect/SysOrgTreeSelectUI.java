/*
 * Supplies the organisation data source to BaseTreeSelectUI, which does the tree-select work; the
 * annotation declares the select type as TREE.
 */
package com.nortarix.core.sys.ui.select.treeSelect;

import com.nortarix.commons.annotation.ui.UiSelect;
import com.nortarix.commons.enums.ui.SelectType;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.auth.OrgDao;
import com.nortarix.core.sys.entity.auth.Org;
import com.nortarix.core.ui.BaseTreeSelectUI;

@UiSelect(selectType = SelectType.TREE)
public class SysOrgTreeSelectUI extends BaseTreeSelectUI<Org> {

    /**
     * OrgDao is fetched from the Spring context on each call.
     */
    @Override
    protected BaseDao<Org> getDao() {
        return SpringUtils.getBean(OrgDao.class);
    }
}
