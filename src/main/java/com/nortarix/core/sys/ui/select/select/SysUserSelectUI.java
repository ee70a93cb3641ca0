/*
 * Builds the user dropdown options from every row that UserDao.queryList returns, producing one
 * option per user.
 */
package com.nortarix.core.sys.ui.select.select;

import com.nortarix.commons.annotation.ui.UiSelect;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.commons.vo.Option;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.auth.User;
import com.nortarix.core.ui.BaseSelectUI;
import lombok.Data;

import java.util.List;
import java.util.stream.Collectors;

@UiSelect
@Data
public class SysUserSelectUI extends BaseSelectUI {


    /**
     * Maps each user, in list order, to an Option whose value is the id as text and whose label is
     * the real name; for example, id 7 gives value "7". A user with a null id throws a
     * NullPointerException here.
     */
    @Override
    public Object getOptions() {
        List<User> users = SpringUtils.getBean(UserDao.class).queryList();
        return users.stream().map(user -> {
            Option option = new Option();
            option.setValue(user.getId().toString());
            option.setLabel(user.getRealName());
            return option;
        }).collect(Collectors.toList());
    }
}
