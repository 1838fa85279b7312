/*
 * Carries an accid and token pair as two plain string fields, with getters and setters and no
 * other logic.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class LoginIMObj extends BaseObj {

    public String accid;
    public String token;

    public String getAccid() {
        return accid;
    }

    public String getToken() {
        return token;
    }

    public void setAccid(String accid) {
        this.accid = accid;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
