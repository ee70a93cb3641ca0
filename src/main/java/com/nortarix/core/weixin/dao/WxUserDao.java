/*
 * Data access for WeChat users, adding one raw-SQL query to the operations inherited from BaseDao.
 */
package com.nortarix.core.weixin.dao;

import com.nortarix.commons.utils.JdbcUtils;
import com.nortarix.core.base.BaseDao;
import com.nortarix.core.weixin.entity.WxUser;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository
public class WxUserDao extends BaseDao<WxUser> {

    public List<String> queryOpenIds() {
        // With no filter, the query returns the openid of every row.
        String sql = "select openid from SYS_WX_USER ";
        return JdbcUtils.queryList(sql, String.class);
    }
}
