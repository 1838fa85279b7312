/*
 * Holds a single TeamNumInfoObj as data beside BaseResponse, reachable both as a public field and
 * through getData and setData.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TeamNumInfoObj;

public class TeamNumResponse extends BaseResponse {


    public TeamNumInfoObj data;

    public TeamNumInfoObj getData() {
        return data;
    }

    public void setData(TeamNumInfoObj data) {
        this.data = data;
    }
}
