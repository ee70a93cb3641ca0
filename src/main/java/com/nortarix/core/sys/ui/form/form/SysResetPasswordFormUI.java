/*
 * Form for setting a new password for any chosen user. save loads the user by the selected id,
 * makes a new random salt and stores a password derived from it. Unlike the change-password form,
 * no old password is checked.
 */
package com.nortarix.core.sys.ui.form.form;

import com.nortarix.commons.annotation.ui.UiForm;
import com.nortarix.commons.annotation.ui.UiFormField;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.auth.User;
import com.nortarix.core.sys.ui.select.select.SysUserSelectUI;
import com.nortarix.core.ui.BaseTableFormUI;
import com.nortarix.core.utils.auth.AuthUtils;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * Form表单 重置密码
 */
@Data
@EqualsAndHashCode(callSuper = true)
@UiForm(name = "重置密码")
public class SysResetPasswordFormUI extends BaseTableFormUI<User> {

    /**
     * Picked through SysUserSelectUI and used as the id for the lookup in save.
     */
    @UiFormField(label = "用户", required = true, inputClass = SysUserSelectUI.class)
    private Long userId;

    @UiFormField(label = "新密码", required = true)
    private String password;

    @Override
    protected BaseDao<User> getDao() {
        return SpringUtils.getBean(UserDao.class);
    }

    @Override
    public void save() {
        // A missing user throws BusinessException that names the id, before anything is written.
        User user = getDao().query(userId);
        if (user == null) {
            throw new BusinessException("用户(" + userId + ")不存在");
        }
        // A new salt is made each reset; the password must be derived from this same salt for
        // later checks to match.
        String salt = AuthUtils.randomSalt();
        user.setSalt(salt);
        user.setPassword(AuthUtils.createPassword(password, salt));
        // Salt and password are saved together in one update.
        getDao().update(user);
    }
}
