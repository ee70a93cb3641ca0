package com.nortarix.config;

import com.nortarix.commons.filter.WebFilter;
import com.nortarix.core.sys.interceptor.AuthInterceptor;
import com.nortarix.core.sys.interceptor.ValidatInterceptor;
import com.nortarix.core.sys.interceptor.WebInterceptor;

import lombok.AllArgsConstructor;

import org.springframework.boot.web.servlet.FilterRegistrationBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.CorsRegistry;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * web配置
 */
@Configuration
@AllArgsConstructor
public class WebConfig implements WebMvcConfigurer {

    /**
     * Spring runs interceptors in registration order, so webInterceptor sees every request first,
     * and then auth and validat handle only /api requests, in that order.
     */
    private final WebInterceptor webInterceptor;
    private final AuthInterceptor authInterceptor;
    private final ValidatInterceptor validatInterceptor;

    @Bean
    public FilterRegistrationBean webFilter() {
        FilterRegistrationBean registration = new FilterRegistrationBean();
        registration.setFilter(new WebFilter());
        // The servlet single-star pattern covers all paths under /api, the same scope the
        // interceptors below express with Spring's double-star form.
        registration.addUrlPatterns("/api/*");
        return registration;
    }

    /**
     * 拦截器
     */
    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        //web拦截器
        registry.addInterceptor(webInterceptor).addPathPatterns("/**");
        //auth拦截器
        registry.addInterceptor(authInterceptor).addPathPatterns("/api/**");
        //validat拦截器
        registry.addInterceptor(validatInterceptor).addPathPatterns("/api/**");
    }

    /**
     * 跨域访问
     */
    @Override
    public void addCorsMappings(CorsRegistry registry) {
        // Any origin pattern, any header and the four listed methods are accepted, and credentials
        // are turned off, so responses do not let browsers send cookies cross-origin.
        registry.addMapping("/**")
                .allowedHeaders("*")
                .allowCredentials(false)
                .allowedMethods("GET", "POST", "DELETE", "PUT")
                .allowedOriginPatterns("*");
    }
}
