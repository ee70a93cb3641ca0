/*
 * Repository bean giving access to Numbering serial-number definitions through the operations
 * inherited from BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Numbering;

import org.springframework.stereotype.Repository;

@Repository
public class NumberingDao extends BaseDao<Numbering> {
}
