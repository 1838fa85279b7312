/*
 * Adds a typed list to the result fields of BaseResponse. getData returns the stored list itself,
 * so changes a caller makes show in the response.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.XuekeObj;

import java.util.List;

/**
 * Holds a XuekeObj list in data; null until set.
 */
public class K12XuekeListResponse extends BaseResponse {
    public List<XuekeObj> data;

    public List<XuekeObj> getData() {
        return data;
    }

    public void setData(List<XuekeObj> data) {
        this.data = data;
    }
}
