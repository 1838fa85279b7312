/*
 * Wraps one ActiveListObj in the public data field, which stays null until assigned through
 * setData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ActiveListObj;

public class ActiveListResponse extends BaseResponse {
    public ActiveListObj data;

    public ActiveListObj getData() {
        return data;
    }

    public void setData(ActiveListObj data) {
        this.data = data;
    }
}
