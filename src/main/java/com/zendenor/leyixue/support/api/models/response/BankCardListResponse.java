/*
 * Carries one BankCardListObj, a single object rather than a List, in the public data field, read
 * through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BankCardListObj;

public class BankCardListResponse extends BaseResponse {
    public BankCardListObj data;

    public BankCardListObj getData() {
        return data;
    }

    public void setData(BankCardListObj data) {
        this.data = data;
    }
}
