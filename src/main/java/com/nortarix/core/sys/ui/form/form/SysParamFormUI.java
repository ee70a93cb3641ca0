/*
 * Form for creating or editing a system configuration entry. save refuses a code already held by
 * another record, then delegates to the inherited save of BaseTableFormUI.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.ParamDao;
import com.nortarix.core.sys.entity.Param;
import com.nortarix.core.ui.BaseTableFormUI;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 系统配置
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "系统配置")
public class SysParamFormUI extends BaseTableFormUI<Param> {

    @UiFormField(label = "编码", required = true)
    private String code;

    @UiFormField(label = "名称")
    private String name;

    @UiFormField(label = "值")
    private String value;

    @UiFormField(label = "备注")
    private String remark;

    @Override
    protected BaseDao<Param> getDao() {
        // Taken from the Spring context instead of being injected.
        return SpringUtils.getBean(ParamDao.class);
    }

    @Override
    public void save() {
        // Runs before super.save; a clash such as a second code abc throws BusinessException with
        // that code in the message and skips saving.
        if (getDao().exist(getId(), "code", code)) {
            throw new BusinessException("编码(" + code + ")已经存在,请换一个");
        }
        super.save();
    }
}
