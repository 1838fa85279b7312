/*
 * Wraps one ApplyObj payload in the public data field, read by getData and replaced by setData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ApplyObj;

public class ApplyResponse extends BaseResponse {
    public ApplyObj data;

    public ApplyObj getData() {
        return data;
    }

    public void setData(ApplyObj data) {
        this.data = data;
    }
}
