/*
 * Form for creating and editing a tenant. The annotated fields define the form inputs and carry
 * values to and from the Tenant entity through the inherited query and save, which work against
 * the TenantDao returned by getDao.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.enums.ui.InputType;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.TenantDao;
import com.nortarix.core.sys.entity.Tenant;
import com.nortarix.core.ui.BaseTableFormUI;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 租户
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "租户")
public class SysTenantFormUI extends BaseTableFormUI<Tenant> {

    /**
     * The logo is entered with the UPDATE_IMAGE input type and held on the form as a plain String.
     */
    @UiFormField(label = "logo", inputType = InputType.UPDATE_IMAGE)
    private String logo;

    @UiFormField(label = "名称", required = true)
    private String name;

    @UiFormField(label = "域名")
    private String domain;

    @UiFormField(label = "备注")
    private String remark;

    @Override
    protected BaseDao<Tenant> getDao() {
        return SpringUtils.getBean(TenantDao.class);
    }
}
