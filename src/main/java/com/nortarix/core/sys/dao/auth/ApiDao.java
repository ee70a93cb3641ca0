/*
 * Repository bean for Api records that adds a lookup map keyed by each API's url and request
 * method.
 */
package com.nortarix.core.sys.dao.auth;

import com.nortarix.core.base.BaseDao;
import com.nortarix.core.sys.entity.auth.Api;

import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.springframework.stereotype.Repository;

@Repository
public class ApiDao extends BaseDao<Api> {

    /**
     * 所有接口，key为 url-请求方式
     */
    public Map<String, Api> queryApis() {
        // The key joins url and reqeustMethod with a hyphen, so url /a with a method printing as
        // POST gives /a-POST; Collectors.toMap throws IllegalStateException if two rows share a
        // key.
        return queryList().stream().collect(Collectors.toMap(api -> api.getUrl() + "-" + api.getReqeustMethod(), Function.identity()));
    }
}
