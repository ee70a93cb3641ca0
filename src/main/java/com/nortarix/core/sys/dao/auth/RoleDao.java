/*
 * Repository bean for Role records, built only on the operations inherited from BaseDao.
 */
package com.nortarix.core.sys.dao.auth;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.auth.Role;

import org.springframework.stereotype.Repository;

@Repository
public class RoleDao extends BaseDao<Role> {
}
