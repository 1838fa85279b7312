/*
 * Adds a typed list to the result fields of BaseResponse. getData returns the stored list itself,
 * so changes a caller makes show in the response.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12VideoObj;

import java.util.List;

/**
 * Holds a K12VideoObj list in data; null until set.
 */
public class K12VideoResponse extends BaseResponse {
    public List<K12VideoObj> data;

    public List<K12VideoObj> getData() {
        return data;
    }

    public void setData(List<K12VideoObj> data) {
        this.data = data;
    }
}
