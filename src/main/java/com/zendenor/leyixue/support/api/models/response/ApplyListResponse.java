/*
 * Carries a single ApplyInfoObj, not a list, in the public data field, read through getData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ApplyInfoObj;

public class ApplyListResponse extends BaseResponse {
    public ApplyInfoObj data;

    public ApplyInfoObj getData() {
        return data;
    }

    public void setData(ApplyInfoObj data) {
        this.data = data;
    }
}
