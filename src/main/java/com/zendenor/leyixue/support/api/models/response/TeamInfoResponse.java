/*
 * Holds a single TeamInfoObj as data beside BaseResponse, and getData yields null until a value is
 * assigned.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TeamInfoObj;

public class TeamInfoResponse extends BaseResponse {

    public TeamInfoObj data;

    public TeamInfoObj getData() {
        return data;
    }

    public void setData(TeamInfoObj data) {
        this.data = data;
    }
}
