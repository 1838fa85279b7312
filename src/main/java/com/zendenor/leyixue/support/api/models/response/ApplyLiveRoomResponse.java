/*
 * Wraps one LiveRoomInfoObj in the public data field, which stays null until assigned and is read
 * through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.LiveRoomInfoObj;

public class ApplyLiveRoomResponse extends BaseResponse {
    public LiveRoomInfoObj data;

    public LiveRoomInfoObj getData() {
        return data;
    }

    public void setData(LiveRoomInfoObj data) {
        this.data = data;
    }
}
