package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.UserInfo;

/**
 * Holds a UserInfo (token plus AccountObj) in data; null until set.
 */
public class LoginResponse extends BaseResponse {
    public UserInfo data;

    public UserInfo getData() {
        return data;
    }

    public void setData(UserInfo data) {
        this.data = data;
    }
}
