/*
 * Repository bean for Tenant records, built only on the operations inherited from BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Tenant;

import org.springframework.stereotype.Repository;

@Repository
public class TenantDao extends BaseDao<Tenant> {
}
