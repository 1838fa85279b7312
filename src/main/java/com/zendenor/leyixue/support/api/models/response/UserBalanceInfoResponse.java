/*
 * Holds one UserBalanceInfoObj as data over BaseResponse, and getData returns whatever was last
 * assigned, or null by default.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.UserBalanceInfoObj;

public class UserBalanceInfoResponse extends BaseResponse {

    public UserBalanceInfoObj data;

    public UserBalanceInfoObj getData() {
        return data;
    }

    public void setData(UserBalanceInfoObj data) {
        this.data = data;
    }
}
