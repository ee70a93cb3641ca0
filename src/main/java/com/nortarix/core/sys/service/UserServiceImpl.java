/*
 * Default UserService bean that returns AuthUtils' UserInfo for the current request directly.
 */
package com.nortarix.core.sys.service;

import com.nortarix.core.utils.auth.AuthUtils;
import com.nortarix.core.utils.auth.UserInfo;

import org.springframework.stereotype.Service;

@Service
public class UserServiceImpl implements UserService<UserInfo> {
    /**
     * 获取用户信息
     *
     * @return .
     */
    @Override
    public UserInfo getUserInfo() {
        return AuthUtils.getUserInfo();
    }
}
