/*
 * Wraps a list of TikuXueduanObj as data over BaseResponse, and the public field and both
 * accessors read and write one shared reference.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuXueduanObj;

import java.util.List;

public class TikuXueduanListResponse extends BaseResponse {
    public List<TikuXueduanObj> data;

    public List<TikuXueduanObj> getData() {
        return data;
    }

    public void setData(List<TikuXueduanObj> data) {
        this.data = data;
    }
}
