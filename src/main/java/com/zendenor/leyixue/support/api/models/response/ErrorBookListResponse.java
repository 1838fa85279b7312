/*
 * Carries one ErrorBookListObj, a single object rather than a List, in the public data field, read
 * through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ErrorBookListObj;

public class ErrorBookListResponse extends BaseResponse {
    public ErrorBookListObj data;

    public ErrorBookListObj getData() {
        return data;
    }

    public void setData(ErrorBookListObj data) {
        this.data = data;
    }

}
