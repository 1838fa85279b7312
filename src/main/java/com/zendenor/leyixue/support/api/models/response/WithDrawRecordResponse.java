/*
 * Holds one WithDrawObj, which is a single object rather than a list, as data over BaseResponse
 * with plain accessors.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.WithDrawObj;

public class WithDrawRecordResponse extends BaseResponse {
    public WithDrawObj data;

    public WithDrawObj getData() {
        return data;
    }

    public void setData(WithDrawObj data) {
        this.data = data;
    }
}
