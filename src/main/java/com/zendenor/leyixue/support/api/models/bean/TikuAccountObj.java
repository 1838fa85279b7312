/*
 * Pairs a token string with a TikuUserInfoObj under plain getters and setters; neither field is
 * checked or defaulted, so both start as null.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TikuAccountObj extends BaseObj {
    public String token;
    public TikuUserInfoObj userInfo;

    public String getToken() {
        return token;
    }

    public TikuUserInfoObj getUserInfo() {
        return userInfo;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserInfo(TikuUserInfoObj userInfo) {
        this.userInfo = userInfo;
    }
}
