/*
 * Carries one AdvertInfoObj in the public data field, read by getData and replaced by setData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AdvertInfoObj;

public class AdvertInfoResponse extends BaseResponse {
    public AdvertInfoObj data;

    public AdvertInfoObj getData() {
        return data;
    }

    public void setData(AdvertInfoObj data) {
        this.data = data;
    }
}
