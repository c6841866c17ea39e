/*
 * Returns login results by reusing LoginUser from the request package as the user payload;
 * UserInfo is null until set.
 */
package com.selmeria.mimc.shsy.response;

import com.selmeria.mimc.shsy.base.CommonRes;
import com.selmeria.mimc.shsy.request.LoginUser;

public class MobileLoginRes extends CommonRes {

    private LoginUser UserInfo;

    public LoginUser getUserInfo() {
        return UserInfo;
    }

    public void setUserInfo(LoginUser userInfo) {
        UserInfo = userInfo;
    }
}
