package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlData2;

/**
 * Holds a K12VideoUrlData2 in data; its videos list carries the URLs.
 */
public class K12VideoUrlResponse2 extends BaseResponse {
    public K12VideoUrlData2 data;

    public K12VideoUrlData2 getData() {
        return data;
    }

    public void setData(K12VideoUrlData2 data) {
        this.data = data;
    }
}
