/*
 * Wraps a list of VideoObj as data over BaseResponse, and the stored list reference is returned
 * and replaced as is.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.VideoObj;

import java.util.List;

public class VideoListResponse extends BaseResponse {

    public List<VideoObj> data;

    public List<VideoObj> getData() {
        return data;
    }

    public void setData(List<VideoObj> data) {
        this.data = data;
    }
}
