/*
 * Servlet filter that passes multipart requests through unchanged and wraps every other request in
 * RequestWrapper, so its body can be read more than once further down the chain.
 */
package com.nortarix.commons.filter;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 将请求包装为RequestWrapper，文件上传(multipart)的请求不包装，由spring解析
 */
public class WebFilter implements Filter {

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // startsWithIgnoreCase is false for a null content type, so requests with no content type
        // are wrapped too.
        if (StringUtils.startsWithIgnoreCase(request.getContentType(), "multipart/")) {
            chain.doFilter(request, response);
        } else {
            chain.doFilter(new RequestWrapper((HttpServletRequest) request), response);
        }
    }
}
