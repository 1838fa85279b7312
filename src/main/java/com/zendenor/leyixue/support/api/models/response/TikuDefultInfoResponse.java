/*
 * Holds one TikuDefultInfoObj as data over BaseResponse, and the public field is null until
 * something assigns it.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuDefultInfoObj;

public class TikuDefultInfoResponse extends BaseResponse {

    public TikuDefultInfoObj data;

    public TikuDefultInfoObj getData() {
        return data;
    }

    public void setData(TikuDefultInfoObj data) {
        this.data = data;
    }
}
