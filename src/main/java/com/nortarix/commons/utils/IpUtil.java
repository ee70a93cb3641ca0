/*
 * Finds the client IP of the current request by trying proxy headers first and then the socket
 * address.
 */
package com.nortarix.commons.utils;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * ip工具
 */
public class IpUtil {

    /**
     * 当前请求的客户端ip，经过代理时取X-Forwarded-For的第一个
     */
    public static String getIpAddr() {
        HttpServletRequest request = SpringUtils.getRequest();
        if (request == null) {
            return null;
        }
        String ip = request.getHeader("X-Forwarded-For");
        // Tries X-Forwarded-For, then X-Real-IP, then the remote address, skipping blank or
        // "unknown" values.
        if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getHeader("X-Real-IP");
        }
        if (StringUtils.isBlank(ip) || "unknown".equalsIgnoreCase(ip)) {
            ip = request.getRemoteAddr();
        }
        return StringUtils.substringBefore(ip, ",").trim();
    }
}
