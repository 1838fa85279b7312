/*
 * Wraps a list of TikuBanbenObj as data over BaseResponse, and getData hands back the stored list
 * itself, so every caller shares it.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuBanbenObj;

import java.util.List;

public class TikuBanbenListResponse extends BaseResponse {

    public List<TikuBanbenObj> data;

    public List<TikuBanbenObj> getData() {
        return data;
    }

    public void setData(List<TikuBanbenObj> data) {
        this.data = data;
    }
}
