/*
 * Repository bean for Storage file records, built only on the operations inherited from BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Storage;

import org.springframework.stereotype.Repository;

@Repository
public class StorageDao extends BaseDao<Storage> {
}
