/*
 * Repository bean for Param configuration entries, built only on the operations inherited from
 * BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Param;

import org.springframework.stereotype.Repository;

@Repository
public class ParamDao extends BaseDao<Param> {
}
