/*
 * Adds a typed list to the result fields of BaseResponse. getData returns the stored list itself,
 * so changes a caller makes show in the response.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12BookObj;

import java.util.List;

/**
 * Holds a K12BookObj list in data; null until set.
 */
public class K12BookListResponse extends BaseResponse {
    public List<K12BookObj> data;

    public List<K12BookObj> getData() {
        return data;
    }

    public void setData(List<K12BookObj> data) {
        this.data = data;
    }
}
