/*
 * Holds one WithdrawRemarkObj as data over BaseResponse, and the public field and both accessors
 * share one reference.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.WithdrawRemarkObj;

public class WIthdrawRemarkResponse extends BaseResponse {
    public WithdrawRemarkObj data;

    public WithdrawRemarkObj getData() {
        return data;
    }

    public void setData(WithdrawRemarkObj data) {
        this.data = data;
    }
}
