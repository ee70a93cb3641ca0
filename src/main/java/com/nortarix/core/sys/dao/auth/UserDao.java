/*
 * Repository bean for User records that adds one targeted update, filling a missing real name from
 * the username.
 */
package com.nortarix.core.sys.dao.auth;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.auth.QUser;
import com.nortarix.core.sys.entity.auth.User;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Repository;

@Repository
public class UserDao extends BaseDao<User> {

    /**
     * 没有姓名的用户，使用用户名作为姓名(注册时未登录，不走实体更新)
     */
    public void updateRealName(User user) {
        // A null, empty or whitespace-only realName counts as missing; any other value leaves both
        // the object and the row unchanged.
        if (StringUtils.isBlank(user.getRealName())) {
            user.setRealName(user.getUsername());
            // Only the realName column of the row with this id is written, so other columns are
            // left as they are.
            update(QUser.user.realName, user.getRealName(), QUser.user.id.eq(user.getId()));
        }
    }
}
