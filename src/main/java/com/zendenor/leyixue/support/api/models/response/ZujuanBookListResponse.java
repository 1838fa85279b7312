/*
 * Wraps a list of NodesObj as data over BaseResponse, and the accessors return and store the list
 * reference without copies or null checks.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.NodesObj;

import java.util.List;

public class ZujuanBookListResponse extends BaseResponse {
    public List<NodesObj> data;

    public List<NodesObj> getData() {
        return data;
    }

    public void setData(List<NodesObj> data) {
        this.data = data;
    }
}
