/*
 * Issues and reads login tokens. createToken signs the AuthInfo as JSON with an in-memory key.
 * getAuthInfo reads the token header of the current request, verifies the signature and parses the
 * JSON back, and the other getters derive from it. Passwords are stored as the SHA-256 of the
 * password plus its salt.
 */
package com.nortarix.core.utils.auth;

import cn.hutool.core.util.RandomUtil;
import cn.hutool.crypto.SecureUtil;
import cn.hutool.jwt.JWT;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.nortarix.commons.exception.AuthException;
import com.nortarix.commons.utils.JsonUtils;
import com.nortarix.commons.utils.SpringUtils;
import com.nortarix.core.sys.entity.auth.User;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.lang3.StringUtils;

/**
 * 认证工具，token为签名的JWT，放在请求头token中
 */
public class AuthUtils {

    private static final String TOKEN_HEADER = "token";

    private static final String AUTH_INFO = "authInfo";

    /**
     * 签名密钥，每次启动随机生成
     */
    private static final byte[] KEY = RandomUtil.randomBytes(32);

    public static String createToken(AuthInfo authInfo) {
        // No expiry claim is set, so a token stays valid until the key changes.
        return JWT.create().setPayload(AUTH_INFO, JsonUtils.obj2str(authInfo)).setKey(KEY).sign();
    }

    /**
     * 当前登录信息，未登录时抛出AuthException
     */
    public static AuthInfo getAuthInfo() {
        HttpServletRequest request = SpringUtils.getRequest();
        String token = request == null ? null : request.getHeader(TOKEN_HEADER);
        if (StringUtils.isBlank(token)) {
            throw new AuthException("未登录,请先登录");
        }
        // Malformed tokens, bad signatures and unparsable JSON all end in the same 登录已失效 exception
        // below.
        try {
            JWT jwt = JWT.of(token).setKey(KEY);
            if (jwt.verify()) {
                return SpringUtils.getBean(ObjectMapper.class).readValue((String) jwt.getPayload(AUTH_INFO), AuthInfo.class);
            }
        } catch (Exception ignore) {
        }
        throw new AuthException("登录已失效,请重新登录");
    }

    public static UserInfo getUserInfo() {
        return getAuthInfo();
    }

    /**
     * 当前用户ID，未登录时为-1
     */
    public static Long getUserId() {
        // Unlike getTenantId, this turns the not-logged-in case into -1 instead of throwing.
        try {
            return getAuthInfo().getUserId();
        } catch (AuthException e) {
            return -1L;
        }
    }

    public static Long getTenantId() {
        return getAuthInfo().getTenantId();
    }

    public static String randomSalt() {
        return RandomUtil.randomString(16);
    }

    public static String createPassword(String password, String salt) {
        // The salt is appended, not prepended; checkPassword repeats this with the stored salt, so
        // both must stay in step.
        return SecureUtil.sha256(password + salt);
    }

    public static boolean checkPassword(User user, String password) {
        return createPassword(password, user.getSalt()).equals(user.getPassword());
    }
}
