/*
 * Spring component that keeps the application context in a static field when Spring calls
 * setApplicationContext, so static code elsewhere can look up beans, the two JDBC templates, the
 * current request, the User-Agent and app settings. Bean lookups only work once the container has
 * created this component; the request helpers return null when no request is bound to the thread.
 */
package com.nortarix.commons.utils;

import com.nortarix.commons.config.AppConfig;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.BeansException;
import org.springframework.context.ApplicationContext;
import org.springframework.context.ApplicationContextAware;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Component;
import org.springframework.web.context.request.RequestContextHolder;
import org.springframework.web.context.request.ServletRequestAttributes;

/**
 * spring工具类
 */
@Component
public class SpringUtils implements ApplicationContextAware {

    /**
     * 文件下载的url前缀
     */
    private static final String UPLOAD_FILE_PATH = "/api/sys/file/";

    /**
     * Static so that static methods can share it; it stays null until Spring injects it, so
     * getBean cannot be used before then.
     */
    private static ApplicationContext applicationContext;

    @Override
    public void setApplicationContext(ApplicationContext context) throws BeansException {
        applicationContext = context;
    }

    public static <T> T getBean(Class<T> clazz) {
        // Spring throws when there is no bean of the type, or more than one without a primary.
        return applicationContext.getBean(clazz);
    }

    public static JdbcTemplate getJdbcTemplate() {
        return getBean(JdbcTemplate.class);
    }

    public static NamedParameterJdbcTemplate getNamedParameterJdbcTemplate() {
        return getBean(NamedParameterJdbcTemplate.class);
    }

    /**
     * 当前请求，不在请求中时返回null
     */
    public static HttpServletRequest getRequest() {
        // getRequestAttributes returns null when no request is bound, unlike
        // currentRequestAttributes, which throws.
        ServletRequestAttributes attributes = (ServletRequestAttributes) RequestContextHolder.getRequestAttributes();
        return attributes == null ? null : attributes.getRequest();
    }

    public static String getUserAgent() {
        HttpServletRequest request = getRequest();
        return request == null ? null : request.getHeader("User-Agent");
    }

    public static String getUploadFilePath() {
        // Matches the /api/sys/file/{id} mapping in StorageController, so appending a storage id
        // gives a download URL.
        return UPLOAD_FILE_PATH;
    }

    /**
     * 是否开启多租户
     */
    public static boolean hasTenant() {
        // Boolean.TRUE.equals treats an unset hasTenant as false.
        return Boolean.TRUE.equals(getBean(AppConfig.class).getHasTenant());
    }

    /**
     * 当前请求是否带有登录token
     */
    public static boolean needTenant() {
        HttpServletRequest request = getRequest();
        // True only inside a request that carries a non-blank token header.
        return request != null && StringUtils.isNotBlank(request.getHeader("token"));
    }
}
