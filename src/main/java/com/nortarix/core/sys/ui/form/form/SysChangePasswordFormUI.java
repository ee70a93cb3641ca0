/*
 * Form that lets the logged-in user change their own password. save loads the current user, checks
 * the old password, then stores a new random salt with a password derived from it. Each failure
 * raises BusinessException before anything is written.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.auth.User;
import com.nortarix.core.ui.BaseTableFormUI;
import com.nortarix.core.utils.auth.AuthUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 更改密码(当前登录用户)
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "更改密码")
public class SysChangePasswordFormUI extends BaseTableFormUI<User> {

    @UiFormField(label = "原密码", required = true)
    private String oldPassword;

    @UiFormField(label = "新密码", required = true)
    private String newPassword;

    @Override
    protected BaseDao<User> getDao() {
        // Looked up from the Spring context, since the form itself is not injected.
        return SpringUtils.getBean(UserDao.class);
    }

    @Override
    public void save() {
        // The user id comes from the current login, not from the form, so only one's own password
        // can be changed.
        User user = getDao().query(AuthUtils.getUserInfo().getUserId());
        if (user == null) {
            throw new BusinessException("用户不存在");
        }
        // Checked before any change, so a wrong old password leaves salt and password untouched.
        if (!AuthUtils.checkPassword(user, oldPassword)) {
            throw new BusinessException("原密码错误");
        }
        // A fresh salt is made on each change, and the password is derived from that same salt
        // before the update.
        String salt = AuthUtils.randomSalt();
        user.setSalt(salt);
        user.setPassword(AuthUtils.createPassword(newPassword, salt));
        // Salt and password are written in one update; saving only one of them would break later
        // checks against the stored hash.
        getDao().update(user);
    }
}
