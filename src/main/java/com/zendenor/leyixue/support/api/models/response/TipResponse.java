/*
 * Wraps a list of TipObj as data over BaseResponse, and getData returns null rather than an empty
 * list when nothing was set.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TipObj;

import java.util.List;

public class TipResponse extends BaseResponse {
    
    public List<TipObj> data;

    public List<TipObj> getData() {
        return data;
    }

    public void setData(List<TipObj> data) {
        this.data = data;
    }
}
