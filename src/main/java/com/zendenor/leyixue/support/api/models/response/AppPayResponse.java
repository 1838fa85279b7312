/*
 * Wraps one AppPayObj payload in the public data field, null until setData assigns it; extends
 * BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AppPayObj;

public class AppPayResponse extends BaseResponse {
    public AppPayObj data;

    public AppPayObj getData() {
        return data;
    }

    public void setData(AppPayObj data) {
        this.data = data;
    }
}
