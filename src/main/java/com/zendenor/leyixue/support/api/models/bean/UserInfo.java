/*
 * Bundles a role code, a token string and an AccountObj under userInfo, each with a plain getter
 * and setter and no defaults, so all three start as null.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UserInfo extends BaseObj {
    public String roleCode;
    public String token;
    public AccountObj userInfo;

    public String getRoleCode() {
        return roleCode;
    }

    public String getToken() {
        return token;
    }

    public AccountObj getUserInfo() {
        return userInfo;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(AccountObj userInfo) {
        this.userInfo = userInfo;
    }
}
