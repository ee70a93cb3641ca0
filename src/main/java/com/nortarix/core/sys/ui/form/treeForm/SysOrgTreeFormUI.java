/*
 * Binds the organisation tree form to OrgDao and otherwise keeps BaseTreeFormUI's behaviour,
 * supplying no field include or exclude lists and no pre-delete check of its own.
 */
package com.nortarix.core.sys.ui.form.treeForm;

import com.nortarix.commons.annotation.ui.UiTreeForm;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.db.vo.TableField;
import com.nortarix.core.sys.dao.auth.OrgDao;
import com.nortarix.core.sys.entity.auth.Org;
import com.nortarix.core.ui.BaseTreeFormUI;

import java.util.List;

@UiTreeForm(title = "组织")
public class SysOrgTreeFormUI extends BaseTreeFormUI<Org> {
    /**
     * Looks up OrgDao from the Spring context on every call instead of holding a reference.
     */
    @Override
    protected BaseDao<Org> getDao() {
        return SpringUtils.getBean(OrgDao.class);
    }

    @Override
    protected List<TableField> getIncludeTableFields() {
        return null;
    }

    @Override
    protected List<TableField> getExcludeTableFields() {
        return null;
    }

    /**
     * Empty body, so deleting an organisation runs no extra check at this level.
     */
    @Override
    protected void deleteBeforeCheck(long id) {

    }
}
