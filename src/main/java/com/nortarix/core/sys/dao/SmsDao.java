/*
 * Repository bean for Sms send records, built only on the operations inherited from BaseDao.
 */
package com.nortarix.core.sys.dao;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.Sms;

import org.springframework.stereotype.Repository;

@Repository
public class SmsDao extends BaseDao<Sms> {
}
