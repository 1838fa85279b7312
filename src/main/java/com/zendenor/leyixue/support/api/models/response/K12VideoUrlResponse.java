package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlData;

/**
 * Holds a K12VideoUrlData in data; the URL object sits one level deeper, in its own data.
 */
public class K12VideoUrlResponse extends BaseResponse {
    public K12VideoUrlData data;

    public K12VideoUrlData getData() {
        return data;
    }

    public void setData(K12VideoUrlData data) {
        this.data = data;
    }
}
