/*
 * Form for creating and editing a user, backed by UserDao. save first rejects a username that
 * already exists, then hands over to the inherited save, which copies the form onto a User entity
 * and persists it. The role list is filled from the options that SysRoleSelectUI supplies.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.enums.web.UserStatusEnum;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.auth.User;
import com.nortarix.core.sys.ui.select.select.SysRoleSelectUI;
import com.nortarix.core.ui.BaseTableFormUI;

import java.util.List;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 用户
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "用户")
public class SysUserFormUI extends BaseTableFormUI<User> {

    @UiFormField(label = "用户名", required = true)
    private String username;

    @UiFormField(label = "姓名")
    private String realName;

    @UiFormField(label = "手机号")
    private String mobile;

    @UiFormField(label = "邮箱")
    private String email;

    /**
     * New forms start with ENABLE, so a user is enabled unless the form sets another status.
     */
    @UiFormField(label = "状态")
    private UserStatusEnum state = UserStatusEnum.ENABLE;

    /**
     * Holds the IDs of the chosen roles; SysRoleSelectUI gives each option's value as the role ID
     * in string form.
     */
    @UiFormField(label = "角色", inputClass = SysRoleSelectUI.class)
    private List<Long> roleIds;

    @UiFormField(label = "备注")
    private String remark;

    @Override
    protected BaseDao<User> getDao() {
        return SpringUtils.getBean(UserDao.class);
    }

    @Override
    public void save() {
        // exist is given the form's own id together with the username. The check runs before
        // super.save, so a clash stops the save before anything is written.
        if (getDao().exist(getId(), "username", username)) {
            throw new BusinessException("用户名(" + username + ")已经存在,请换一个");
        }
        super.save();
    }
}
