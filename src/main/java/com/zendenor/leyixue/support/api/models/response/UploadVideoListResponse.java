/*
 * Holds one UploadVideoListObj, which is a single object rather than a list, as data over
 * BaseResponse with plain accessors.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.UploadVideoListObj;

public class UploadVideoListResponse extends BaseResponse {


    public UploadVideoListObj data;

    public UploadVideoListObj getData() {
        return data;
    }

    public void setData(UploadVideoListObj data) {
        this.data = data;
    }
}
