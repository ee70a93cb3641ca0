/*
 * Repository bean for Org records, built only on the operations inherited from BaseDao.
 */
package com.nortarix.core.sys.dao.auth;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.auth.Org;

import org.springframework.stereotype.Repository;

@Repository
public class OrgDao extends BaseDao<Org> {
}
