/*
 * Handles account flows: login by username and password or by mobile and SMS code, logout, sending
 * SMS codes, registration and a username availability check. Login finds the user within the
 * payload's tenant, checks state and credentials, and, if the request already carries auth info
 * with an openid, links the WxUser row for that openid to the user before issuing a token; logout
 * removes that link. Codes sent by sendSmsVerifyCode are later checked by login with the LOGIN
 * type and by register with the REGISTER type, so the type used to send must match the type used
 * to check. Failures reach callers as BusinessException messages.
 */
package com.nortarix.core.sys.service;

import cn.hutool.core.lang.Validator;

import com.nortarix.commons.enums.SmsTypeEnum;
import com.nortarix.commons.enums.YesOrNoEnum;
import com.nortarix.commons.enums.web.UserStatusEnum;
import com.nortarix.commons.exception.AuthException;
import com.nortarix.commons.exception.BusinessException;
import com.nortarix.commons.utils.BeanUtils;
import com.nortarix.core.sys.dao.SmsDao;
import com.nortarix.core.sys.dao.auth.UserDao;
import com.nortarix.core.sys.entity.Sms;
import com.nortarix.core.sys.entity.auth.QUser;
import com.nortarix.core.sys.entity.auth.User;
import com.nortarix.core.sys.payload.LoginPayload;
import com.nortarix.core.sys.payload.RegisterPayLoad;
import com.nortarix.core.sys.payload.SendSmsVerifyCodePayload;
import com.nortarix.core.utils.VerifyCodeUtils;
import com.nortarix.core.utils.auth.AuthInfo;
import com.nortarix.core.utils.auth.AuthUtils;
import com.nortarix.core.weixin.dao.WxUserDao;
import com.nortarix.core.weixin.entity.QWxUser;

import lombok.AllArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.springframework.stereotype.Service;

@Service
@AllArgsConstructor
public class SysService {

    /**
     * Injected through the Lombok-generated constructor: userDao serves user lookups and inserts,
     * smsDao stores one record per send attempt, and wxUserDao sets or clears the userId on openid
     * rows.
     */
    private final UserDao userDao;
    private final SmsDao smsDao;
    private final WxUserDao wxUserDao;

    /**
     * 登录
     *
     * @param payload .
     * @return 返回token
     */
    public String login(LoginPayload payload) {
        // Each case below either leaves a non-null user here or throws.
        User user = null;
        switch (payload.getLoginWay()) {
            case UsernameAndPassword:
                if (StringUtils.isBlank(payload.getUsername()) || StringUtils.isBlank(payload.getPassword())) {
                    throw new BusinessException("请求数据不完整,无法登录,请开发检查");
                }
                // Lookup filters on tenantId and username together, so a user with the same
                // username in another tenant is not matched.
                user = userDao.query(QUser.user.tenantId.eq(payload.getTenantId()).and(QUser.user.username.eq(payload.getUsername())));
                if (user == null) {
                    throw new BusinessException("用户不存在");
                }
                // The state check runs before the password check, so a disabled account gets the
                // disabled message even when the password is wrong.
                if (user.getState().equals(UserStatusEnum.DISABLE)) {
                    throw new BusinessException("用户被禁用,请联系管理员");
                }
                if (!AuthUtils.checkPassword(user, payload.getPassword())) {
                    throw new BusinessException("密码错误");
                }
                break;
            case Mobile:
                if (StringUtils.isBlank(payload.getMobile()) || StringUtils.isBlank(payload.getMobileCaptcha())) {
                    throw new BusinessException("请求数据不完整,无法登录,请开发检查");
                }
                // The mobile format is validated before any database query.
                if (!Validator.isMobile(payload.getMobile())) {
                    throw new BusinessException("手机号有误");
                }
                user = userDao.query(QUser.user.tenantId.eq(payload.getTenantId()).and(QUser.user.mobile.eq(payload.getMobile())));
                if (user == null) {
                    throw new BusinessException("用户不存在");
                }
                if (user.getState().equals(UserStatusEnum.DISABLE)) {
                    throw new BusinessException("用户被停用或禁用,请联系管理员");
                }
                // The result is not read, so a wrong or expired code can only stop the login by
                // throwing.
                VerifyCodeUtils.checkSmsVerifyCode(payload.getMobile(), SmsTypeEnum.LOGIN, payload.getMobileCaptcha());
                break;
        }

        AuthInfo authInfo = null;
        // An AuthException from getAuthInfo is swallowed, so a caller with no usable auth info
        // still logs in.
        try {
            authInfo = AuthUtils.getAuthInfo();
            if (authInfo != null && StringUtils.isNotBlank(authInfo.getOpenId())) {
                // Links the WxUser row with this openid to the logged-in user, then rebuilds
                // authInfo for that user while keeping the openid.
                wxUserDao.update(QWxUser.wxUser.userId, user.getId(), QWxUser.wxUser.openid.eq(authInfo.getOpenId()));
                authInfo = new AuthInfo(user, authInfo.getOpenId());
            }
        } catch (AuthException ignore) {
        }
        // Fallback for the anonymous case. For example, no prior auth gives authInfo null, so the
        // token is built from AuthInfo(user, null).
        if (authInfo == null || StringUtils.isBlank(authInfo.getOpenId())) {
            authInfo = new AuthInfo(user, null);
        }
        return AuthUtils.createToken(authInfo);
    }

    /**
     * 注销
     */
    public void logout() {
        // Any exception, including a failure to read auth info, is swallowed, so logout never
        // reports an error.
        try {
            AuthInfo authInfo = AuthUtils.getAuthInfo();
            String openId = authInfo.getOpenId();
            if (StringUtils.isNotBlank(openId)) {
                // Clears the userId on the openid's row, undoing the link made in login.
                wxUserDao.update(QWxUser.wxUser.userId, null, QWxUser.wxUser.openid.eq(authInfo.getOpenId()));
            }
        } catch (Exception ignore) {
        }
    }

    /**
     * 发送短信验证码
     *
     * @param payload .
     */
    public void sendSmsVerifyCode(SendSmsVerifyCodePayload payload) {
        String mobile = payload.getMobile();
        SmsTypeEnum smsType = payload.getSmsType();
        if (!Validator.isMobile(mobile)) {
            throw new BusinessException("手机号有误");
        }

        //检测手机号是否存在
        switch (payload.getSmsType()) {
            // LOGIN requires a user with this mobile and REGISTER requires none; other SMS types
            // skip this check.
            case LOGIN:
                if (userDao.query(QUser.user.mobile.eq(mobile)) == null) {
                    throw new BusinessException("手机号不存在");
                }
                break;
            case REGISTER:
                if (userDao.query(QUser.user.mobile.eq(mobile)) != null) {
                    throw new BusinessException("手机号(" + mobile + ")已经存在,请使用其他手机号");
                }
                break;
        }

        // The log record starts as a property copy of the payload.
        Sms sms = BeanUtils.copyBean(payload, Sms.class);
        try {
            // The sent code comes back and is stored as the record's content.
            String verifyCode = VerifyCodeUtils.sendSmsVerifyCode(mobile, smsType);
            sms.setContent(verifyCode);
            sms.setIsSuccess(YesOrNoEnum.Y);
        } catch (Exception e) {
            // The record keeps the underlying error message, while the caller only receives a
            // generic failure message.
            sms.setIsSuccess(YesOrNoEnum.N);
            sms.setError(e.getMessage());
            throw new BusinessException("短信发送失败");
        } finally {
            // Runs on both success and failure, so every attempt is saved before any exception
            // leaves the method.
            smsDao.add(sms);
        }
    }

    /**
     * 注册用户
     *
     * @param payLoad .
     */
    public void register(RegisterPayLoad payLoad) {
        // Username and mobile must both be unused before the verify code is checked. Each lookup
        // filters on that single column.
        if (userDao.query(QUser.user.username.eq(payLoad.getUsername())) != null) {
            throw new BusinessException("用户名(" + payLoad.getUsername() + ")已经存在,请换一个");
        }
        if (userDao.query(QUser.user.mobile.eq(payLoad.getMobile())) != null) {
            throw new BusinessException("手机号(" + payLoad.getMobile() + ")已经存在,请换一个");
        }
        //校验验证码
        VerifyCodeUtils.checkSmsVerifyCode(payLoad.getMobile(), SmsTypeEnum.REGISTER, payLoad.getVerifyCode());
        //用户注册
        User user = BeanUtils.copyBean(payLoad, User.class);
        // Each user gets a new random salt, which is stored on the user next to the password
        // derived from it.
        String salt = AuthUtils.randomSalt();
        user.setSalt(salt);
        user.setPassword(AuthUtils.createPassword(payLoad.getPassword(), salt));
        userDao.add(user);

        // Runs only after add, on the same user object.
        userDao.updateRealName(user);
    }

    /**
     * 检测用户名是否存在
     *
     * @param username .
     * @return 如果不存在 返回null 如果存在 返回错误提示
     */
    public String checkUsername(String username) {
        // A blank name returns null, the same result as a free name.
        if (StringUtils.isBlank(username)) {
            return null;
        }
        if (userDao.query(QUser.user.username.eq(username)) != null) {
            return "用户已经存在,请换一个!";
        }
        return null;
    }
}
