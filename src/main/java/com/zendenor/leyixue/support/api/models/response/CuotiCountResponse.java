/*
 * Wraps one CuotiCountObj in the public data field, read through getData and set through setData.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;

public class CuotiCountResponse extends BaseResponse {
    public CuotiCountObj data;

    public CuotiCountObj getData() {
        return data;
    }

    public void setData(CuotiCountObj data) {
        this.data = data;
    }
}
