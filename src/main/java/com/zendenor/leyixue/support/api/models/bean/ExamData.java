/*
 * Pairs a url with an ExamTokenObj token, both set and read as plain fields with no checks.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class ExamData extends BaseObj {
    public ExamTokenObj token;
    public String url;

    public ExamTokenObj getToken() {
        return token;
    }

    public String getUrl() {
        return url;
    }

    public void setToken(ExamTokenObj token) {
        this.token = token;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
