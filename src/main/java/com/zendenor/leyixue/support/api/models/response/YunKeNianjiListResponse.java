/*
 * Wraps a list of NianjiObj as data over BaseResponse, and setData keeps the given list, so it is
 * shared rather than copied.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.NianjiObj;

import java.util.List;

public class YunKeNianjiListResponse extends BaseResponse {

    public List<NianjiObj> data;

    public List<NianjiObj> getData() {
        return data;
    }

    public void setData(List<NianjiObj> data) {
        this.data = data;
    }
}
