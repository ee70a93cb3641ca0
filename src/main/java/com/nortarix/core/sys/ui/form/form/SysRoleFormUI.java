/*
 * Form for creating or editing a role. save refuses a code already held by another role, then
 * delegates to the inherited save of BaseTableFormUI.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.auth.RoleDao;
import com.nortarix.core.sys.entity.auth.Role;
import com.nortarix.core.ui.BaseTableFormUI;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 角色
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "角色")
public class SysRoleFormUI extends BaseTableFormUI<Role> {

    @UiFormField(label = "编码", required = true)
    private String code;

    @UiFormField(label = "名称", required = true)
    private String name;

    @UiFormField(label = "描述")
    private String description;

    @UiFormField(label = "备注")
    private String remark;

    @Override
    protected BaseDao<Role> getDao() {
        // Looked up from the Spring context since the form is not injected.
        return SpringUtils.getBean(RoleDao.class);
    }

    @Override
    public void save() {
        // Checked before super.save, so a clashing code raises BusinessException naming it and no
        // row is written.
        if (getDao().exist(getId(), "code", code)) {
            throw new BusinessException("编码(" + code + ")已经存在,请换一个");
        }
        super.save();
    }
}
