/*
 * Carries a single token, kept as received in a snake_case field with matching accessors.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class ExamTokenObj extends BaseObj {
    public String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
