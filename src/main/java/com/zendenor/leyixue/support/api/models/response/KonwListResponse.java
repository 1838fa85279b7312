package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.KnowObj;

import java.util.List;

/**
 * Holds a KnowObj list in data; null until set.
 */
public class KonwListResponse extends BaseResponse {
    public List<KnowObj> data;

    public List<KnowObj> getData() {
        return data;
    }

    public void setData(List<KnowObj> data) {
        this.data = data;
    }
}
