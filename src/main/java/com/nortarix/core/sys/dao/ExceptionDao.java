/*
 * Repository bean for Exception records that uses the operations inherited from BaseDao; the
 * import makes Exception here mean the entity.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Exception;

import org.springframework.stereotype.Repository;

@Repository
public class ExceptionDao extends BaseDao<Exception> {
}
