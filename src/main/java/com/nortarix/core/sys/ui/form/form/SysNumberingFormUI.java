/*
 * Form for creating or editing a serial-number definition. save rejects a code already used by
 * another record and otherwise hands off to the inherited save of BaseTableFormUI.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.NumberingDao;
import com.nortarix.core.sys.entity.Numbering;
import com.nortarix.core.ui.BaseTableFormUI;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 流水号
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "流水号")
public class SysNumberingFormUI extends BaseTableFormUI<Numbering> {

    @UiFormField(label = "编码", required = true)
    private String code;

    @UiFormField(label = "名称")
    private String name;

    /**
     * The tooltip states the syntax: {key} marks a parameter placeholder and [yyyyMMdd] a date
     * pattern.
     */
    @UiFormField(label = "表达式", required = true, tooltip = "{key}为参数占位符,[yyyyMMdd]为日期格式")
    private String expression;

    /**
     * New definitions start at 0.
     */
    @UiFormField(label = "当前流水号")
    private Long serialNumber = 0L;

    @UiFormField(label = "流水号位数", required = true)
    private Integer serialNumberSize;

    @UiFormField(label = "备注")
    private String remark;

    @Override
    protected BaseDao<Numbering> getDao() {
        // Looked up from the Spring context because the form is not a managed bean.
        return SpringUtils.getBean(NumberingDao.class);
    }

    @Override
    public void save() {
        // The duplicate check runs before super.save, so an existing code raises BusinessException
        // and nothing is saved.
        if (getDao().exist(getId(), "code", code)) {
            throw new BusinessException("编码(" + code + ")已经存在,请换一个");
        }
        super.save();
    }
}
