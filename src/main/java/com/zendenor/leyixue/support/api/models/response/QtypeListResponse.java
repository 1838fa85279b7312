/*
 * Response model that extends BaseResponse with one public field, data, a list of QtypeObj, which
 * the getter and setter read and assign directly.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.QtypeObj;

import java.util.List;

/**
 * Holds a QtypeObj list in data; null until set.
 */
public class QtypeListResponse extends BaseResponse {
    public List<QtypeObj> data;

    public List<QtypeObj> getData() {
        return data;
    }

    public void setData(List<QtypeObj> data) {
        this.data = data;
    }
}
