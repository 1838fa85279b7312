/*
 * Holds one TikuAccountObj as data over BaseResponse, with plain accessors that neither copy nor
 * check the value.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuAccountObj;

public class TikuAccountResponse extends BaseResponse {
    public TikuAccountObj data;

    public TikuAccountObj getData() {
        return data;
    }

    public void setData(TikuAccountObj data) {
        this.data = data;
    }
}
