package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.Subject;

import java.util.List;

/**
 * Holds a Subject list in data; null until set.
 */
public class SubjectResponse extends BaseResponse {
    public List<Subject> data;

    public List<Subject> getData() {
        return data;
    }

    public void setData(List<Subject> data) {
        this.data = data;
    }
}
