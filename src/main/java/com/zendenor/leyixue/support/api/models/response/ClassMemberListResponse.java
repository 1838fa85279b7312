/*
 * Wraps one ClassMemberListObj in the public data field, exposed through getData and setData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;

public class ClassMemberListResponse extends BaseResponse {
    public ClassMemberListObj data;

    public ClassMemberListObj getData() {
        return data;
    }

    public void setData(ClassMemberListObj data) {
        this.data = data;
    }
}
