/*
 * Data access for mini-program login records, with every operation inherited from BaseDao.
 */
package com.nortarix.core.weixin.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.weixin.entity.WxMaLogin;

import org.springframework.stereotype.Repository;

@Repository
public class WxMaLoginDao extends BaseDao<WxMaLogin> {
}
