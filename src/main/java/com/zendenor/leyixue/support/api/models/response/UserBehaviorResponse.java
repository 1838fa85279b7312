/*
 * Holds one UserBehaviorDataObj as data over BaseResponse, exposing that grouped activity record
 * through plain accessors.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;

public class UserBehaviorResponse extends BaseResponse {

    public UserBehaviorDataObj data;

    public UserBehaviorDataObj getData() {
        return data;
    }

    public void setData(UserBehaviorDataObj data) {
        this.data = data;
    }
}
