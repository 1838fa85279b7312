/*
 * Holds one VipColumnInfoObj as data over BaseResponse, and getData is null until setData or
 * direct assignment fills it.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.VipColumnInfoObj;

public class VipColumnInfoResponse extends BaseResponse {

    public VipColumnInfoObj data;

    public VipColumnInfoObj getData() {
        return data;
    }

    public void setData(VipColumnInfoObj data) {
        this.data = data;
    }

}
