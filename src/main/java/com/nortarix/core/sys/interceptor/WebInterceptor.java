/*
 * Spring MVC interceptor that logs the HTTP method and URI of each request it sees and never
 * blocks one.
 */
package com.nortarix.core.sys.interceptor;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.extern.slf4j.Slf4j;
import org.springframework.stereotype.Component;
import org.springframework.web.servlet.HandlerInterceptor;

/**
 * web拦截器，记录每个请求
 */
@Slf4j
@Component
public class WebInterceptor implements HandlerInterceptor {

    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) {
        log.info("请求:{} {}", request.getMethod(), request.getRequestURI());
        // Always returning true lets the request continue to its handler.
        return true;
    }
}
