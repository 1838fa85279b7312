/*
 * Holds one SystemMsgInfoObj as data over BaseResponse, and because the field is public, the
 * accessors and direct field access see the same value.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SystemMsgInfoObj;

public class SystemMsgResponse extends BaseResponse {
    public SystemMsgInfoObj data;

    public SystemMsgInfoObj getData() {
        return data;
    }

    public void setData(SystemMsgInfoObj data) {
        this.data = data;
    }
}
