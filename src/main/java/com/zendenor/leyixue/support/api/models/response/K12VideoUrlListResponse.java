package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12VideoUrlListData;

/**
 * Holds a K12VideoUrlListData in data; its videos list carries the URLs.
 */
public class K12VideoUrlListResponse extends BaseResponse {
    public K12VideoUrlListData data;

    public K12VideoUrlListData getData() {
        return data;
    }

    public void setData(K12VideoUrlListData data) {
        this.data = data;
    }
}
