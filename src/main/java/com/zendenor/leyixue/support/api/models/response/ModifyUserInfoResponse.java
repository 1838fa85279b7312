package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.AccountObj;

/**
 * Holds the updated AccountObj in data; null until set.
 */
public class ModifyUserInfoResponse extends BaseResponse {
    public AccountObj data;

    public AccountObj getData() {
        return data;
    }

    public void setData(AccountObj data) {
        this.data = data;
    }
}
