/*
 * Supplies the role choices for select inputs, such as the user form's role field. Every role from
 * RoleDao.queryList becomes an Option whose value is the role ID as a string and whose label is
 * the role name.
 */
package com.nortarix.core.sys.ui.select.select;

import com.nortarix.commons.annotation.ui.UiSelect;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.sys.dao.auth.RoleDao;
import com.nortarix.core.ui.BaseSelectUI;

import java.util.List;
import java.util.stream.Collectors;

/**
 * 角色选择
 */
@UiSelect
public class SysRoleSelectUI extends BaseSelectUI {

    @Override
    public List<Option> getOptions() {
        return SpringUtils.getBean(RoleDao.class).queryList().stream().map(role -> {
            Option option = new Option();
            option.setValue(role.getId().toString());
            option.setLabel(role.getName());
            return option;
        }).collect(Collectors.toList());
    }
}
