/*
 * Spring MVC interceptor whose preHandle only logs and returns true, so every request reaches its
 * handler. checkUrl looks up the API configuration for a URL and request method through ApiDao,
 * then passes that entry's auth method and role ids to check. check signals denial by throwing
 * AuthException or PermissionsException rather than by returning false.
 */
package com.nortarix.core.sys.interceptor;

import com.nortarix.commons.enums.web.AuthMethodEnum;
import com.nortarix.commons.enums.web.RequestMethodEnum;
import com.nortarix.commons.exception.AuthException;
import com.nortarix.commons.exception.PermissionsException;
import com.nortarix.core.sys.dao.auth.ApiDao;
import com.nortarix.core.sys.entity.auth.Api;
import com.nortarix.core.utils.auth.AuthUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections4.CollectionUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Slf4j
@Component
@AllArgsConstructor
public class AuthInterceptor implements HandlerInterceptor {
    private final ApiDao apiDao;
    private final String QUERY_URL_PREFIX = "/api/sys/data/table/";
    private final String EXPORT_URL_PREFIX = "/api/sys/data/tableExport/";

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.info("进入接口权限验证-------------");
        // Returning true lets the handler chain continue; false would stop the request here.
        return true;
    }
    private boolean checkQueryUrl(String tableUiCode, boolean isLogin, boolean isWeixinUser) {
        return true;
    }
    /**
     * The lookup key is the URL and the enum's string form joined by a hyphen, and the whole API
     * map is fetched from the DAO on each call. An endpoint with no entry fails with a
     * RuntimeException instead of being denied or allowed.
     */
    private boolean checkUrl(String url, RequestMethodEnum requestMethodEnum, boolean isLogin, boolean isWeixinUser) {
        final String key = url + "-" + requestMethodEnum;
        Map<String, Api> apis = apiDao.queryApis();
        if(apis.containsKey(key)){
            Api api = apis.get(key);
            return check(api.getAuthMethod(), api.getRoleIds(), isLogin, isWeixinUser);
        }else{
            throw new RuntimeException("接口["+url+"]未配置认证方式,请后端开发配置");
        }
    }

    /**
     * Either returns true or throws. USER and ROLES both demand a login first. ROLES also needs at
     * least one of the current user's role ids among needRoles. WEIXIN_USER needs isWeixinUser,
     * and any other method passes.
     */
    private boolean check(AuthMethodEnum authMethodEnum, List<Long> needRoles, boolean isLogin, boolean isWeixinUser) {
        // A null role list becomes empty, and containsAny on an empty list is false, so a ROLES
        // entry with no roles rejects every logged-in user.
        if (needRoles == null) {
            needRoles = new ArrayList<>();
        }
        if ((authMethodEnum == AuthMethodEnum.USER || authMethodEnum == AuthMethodEnum.ROLES) && isLogin == false) {
            throw new AuthException("未登录,请先登录");
        } else if (authMethodEnum == AuthMethodEnum.ROLES && !CollectionUtils.containsAny(needRoles, AuthUtils.getUserInfo().getRoleIds())) {
            throw new PermissionsException("您没有权限访问该资源");
        } else if (authMethodEnum == AuthMethodEnum.WEIXIN_USER && !isWeixinUser) {
            throw new PermissionsException("您没有权限访问该资源");
        }
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

    }
}
