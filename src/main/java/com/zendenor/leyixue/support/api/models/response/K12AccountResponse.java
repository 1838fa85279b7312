/*
 * Adds a typed payload to the result code and message of BaseResponse. Check success() or
 * tokenLost() before reading data, since getData returns the field exactly as stored.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12AccountObj;

/**
 * Holds a K12AccountObj in data; null until set.
 */
public class K12AccountResponse extends BaseResponse {
    public K12AccountObj data;

    public K12AccountObj getData() {
        return data;
    }

    public void setData(K12AccountObj data) {
        this.data = data;
    }
}
