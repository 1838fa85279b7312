/*
 * Wraps a list of TikuNianjiObj as data over BaseResponse, and setData keeps the caller's list, so
 * edits to that list show up in getData.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TikuNianjiObj;

import java.util.List;

public class TikuNianjiListResponse extends BaseResponse {

    public List<TikuNianjiObj> data;

    public List<TikuNianjiObj> getData() {
        return data;
    }

    public void setData(List<TikuNianjiObj> data) {
        this.data = data;
    }
}
