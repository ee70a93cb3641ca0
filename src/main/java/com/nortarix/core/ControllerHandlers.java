/*
 * Turns any exception escaping a controller into a Result response, and trims and HTML-escapes
 * every String bound from request data. Before mapping the exception to a status, it stores the
 * client address, user agent, URI, method, parameters and exception text through ExceptionDao for
 * every exception except AuthException, so authentication failures are not persisted.
 */
package com.nortarix.core;

import com.nortarix.commons.enums.web.HttpStatusEnum;
import com.nortarix.commons.exception.AuthException;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.exception.PermissionsException;
import com.nortarix.commons.exception.ValidatException;
import com.nortarix.commons.utils.ExceptionUtils;
import com.nortarix.commons.utils.IpUtil;
import com.nortarix.commons.utils.JsonUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.commons.web.Result;
import com.nortarix.core.sys.dao.ExceptionDao;

import java.beans.PropertyEditorSupport;

import javax.servlet.http.HttpServletRequest;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.ControllerAdvice;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.util.HtmlUtils;

/**
 * controller异常处理类
 */
@ControllerAdvice
@AllArgsConstructor
public class ControllerHandlers {
    private static final Logger log = LoggerFactory.getLogger(ControllerHandlers.class);

    private final ExceptionDao exceptionDao;

    /**
     * 全局异常捕捉处理
     */
    @ExceptionHandler(value = Exception.class)
    @ResponseBody
    public Result handleException(Exception e) {
        // Prints to standard error in addition to the stored record.
        e.printStackTrace();
        //存储异常
        if (!(e instanceof AuthException)) {
            // The current request comes from SpringUtils. The parameter map is serialized whole,
            // so a multi-valued parameter keeps all of its values.
            HttpServletRequest request = SpringUtils.getRequest();
            com.nortarix.core.sys.entity.Exception exception = new com.nortarix.core.sys.entity.Exception();
            exception.setRemoteAddr(IpUtil.getIpAddr());
            exception.setUserAgent(SpringUtils.getUserAgent());
            exception.setRequestUri(request.getRequestURI());
            exception.setMethod(request.getMethod());
            exception.setParams(JsonUtils.obj2str(request.getParameterMap()));
            exception.setContent(ExceptionUtils.toString(e));
            exceptionDao.save(exception);
        }
        // The branches are tested in order, so an exception that matches an earlier type takes
        // that status. Validation failures carry the extra code 800 alongside 400, and
        // BusinessException uses the default status of Result.failure.
        if (e instanceof AuthException) {
            return Result.failure(HttpStatusEnum.HTTP_UNAUTHORIZED, e.getMessage());
        } else if (e instanceof PermissionsException) {
            return Result.failure(HttpStatusEnum.HTTP_FORBIDDEN, e.getMessage());
        } else if (e instanceof ValidatException) {
            return Result.failure(HttpStatusEnum.HTTP_BAD_REQUEST, e.getMessage(), 800);
        } else if (e instanceof BusinessException) {
            return Result.failure(e.getMessage());
        }
        // Any other exception falls through to a generic failure whose text appends the
        // exception's toString, that is, its class name and message.
        return Result.failure("服务器异常,异常:" + e);
    }

    /**
     * 转换器处理
     */
    @InitBinder
    protected void initBinder(WebDataBinder binder) {
        // String类型转换，将所有传递进来的String进行HTML编码，防止XSS攻击
        binder.registerCustomEditor(String.class, new PropertyEditorSupport() {
            @Override
            public void setAsText(String text) {
                // Blank input, including whitespace only, binds as null. Other input is trimmed
                // before escaping, so " <b> " becomes &lt;b&gt;.
                setValue(StringUtils.isBlank(text) ? null : HtmlUtils.htmlEscape(text.trim()));
            }

            @Override
            public String getAsText() {
                Object value = getValue();
                // Null is shown as an empty string, matching the blank-to-null rule above. A
                // non-null value is returned in its escaped form.
                return value != null ? value.toString() : "";
            }

        });
    }
}
