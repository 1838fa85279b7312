/*
 * Holds one VideoAuthObj as data over BaseResponse through a public field and plain accessors.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.VideoAuthObj;

public class VideoPlayAuthResponse extends BaseResponse {

    public VideoAuthObj data;

    public VideoAuthObj getData() {
        return data;
    }

    public void setData(VideoAuthObj data) {
        this.data = data;
    }
}
