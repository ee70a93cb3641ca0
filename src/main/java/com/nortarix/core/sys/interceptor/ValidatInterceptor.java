/*
 * Validates request bodies before a controller method runs. For each parameter annotated with
 * @RequestBody, it rereads the raw JSON from the wrapped request and deserializes it into the
 * declared type. It then runs ValidationUtils on the result and throws ValidatException with an
 * HTML error summary when any rule fails. Requests with no failures pass through unchanged.
 */
package com.nortarix.core.sys.interceptor;

import com.alibaba.fastjson.JSONArray;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortarix.commons.exception.ValidatException;
import com.nortarix.commons.filter.RequestWrapper;
import com.nortarix.commons.utils.GenericsUtils;
import com.nortarix.core.utils.validation.ValidateError;
import com.nortarix.core.utils.validation.ValidateLineError;
import com.nortarix.core.utils.validation.ValidationUtils;

import java.lang.reflect.Parameter;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;
import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Component;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.method.HandlerMethod;
import org.springframework.web.servlet.HandlerInterceptor;
import org.springframework.web.servlet.ModelAndView;

@Slf4j
@Component
@AllArgsConstructor
public class ValidatInterceptor implements HandlerInterceptor {
    private final ObjectMapper objectMapper;
    @Override
    public boolean preHandle(HttpServletRequest request, HttpServletResponse response, Object handler) throws Exception {
        log.info("进入参数验证拦截器-------------");
        // Only controller-method handlers carry parameter metadata; any other handler type skips
        // validation and is let through.
        if (handler instanceof HandlerMethod) {
            Parameter[] parameters = ((HandlerMethod) handler).getMethod().getParameters();
            for (Parameter parameter : parameters) {
                if (parameter.getAnnotation(RequestBody.class) != null) {
                    Class<?> clazz = parameter.getType();
                    // The cast requires the request to be a RequestWrapper already, otherwise a
                    // ClassCastException is thrown. The body is read again here once for each
                    // @RequestBody parameter.
                    String json = ((RequestWrapper)request).getBody();
                    // Only the exact type List takes this branch; ArrayList, Set or arrays fall
                    // through to Jackson.
                    if (clazz == List.class) {
                        // The element type comes from the parameter's generic signature, e.g.
                        // List<Item> yields Item, so fastjson can build typed elements and
                        // validationList checks each row.
                        Class<?> genericsClazz = GenericsUtils.getGenericsByParameter(parameter);
                        Object obj = JSONArray.parseArray(json, genericsClazz);
                        List<ValidateLineError> errors = ValidationUtils.validationList((List) obj);
                        if (CollectionUtils.isNotEmpty(errors)) {
                            // Row-level errors are rendered by lineErrorToHtml so the message can
                            // point at the failing list entry.
                            throw new ValidatException(ValidationUtils.lineErrorToHtml(errors));
                        }
                    } else {
                        // Malformed JSON makes readValue throw, and that Jackson exception
                        // propagates out of preHandle instead of a ValidatException.
                        Object obj = objectMapper.readValue(json, clazz);
                        List<ValidateError> errors = ValidationUtils.validationObj(obj);
                        if(CollectionUtils.isNotEmpty(errors)){
                            throw new ValidatException(ValidationUtils.errorToHtml(errors));
                        }
                    }
                }
            }
        }
        // Reached only when no body failed validation.
        return true;
    }

    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler, ModelAndView modelAndView) throws Exception {

    }

    @Override
    public void afterCompletion(HttpServletRequest request, HttpServletResponse response, Object handler, Exception ex) throws Exception {

    }
}
