/*
 * Repository bean that reads and writes Delete backup records through the operations inherited
 * from BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Delete;

import org.springframework.stereotype.Repository;

@Repository
public class DeleteDao extends BaseDao<Delete> {
}
