/*
 * Supplies the current user's info as some UserInfo subtype.
 */
package com.nortarix.core.sys.service;

import com.nortarix.core.utils.auth.UserInfo;

public interface UserService<T extends UserInfo> {

    T getUserInfo();
}
