/*
 * Wraps one AIsoutiObj payload in the public data field, read by getData and replaced by setData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AIsoutiObj;

public class AISoutiResponse extends BaseResponse {
    public AIsoutiObj data;

    public AIsoutiObj getData() {
        return data;
    }

    public void setData(AIsoutiObj data) {
        this.data = data;
    }
}
