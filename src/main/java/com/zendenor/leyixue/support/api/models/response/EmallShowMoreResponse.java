/*
 * Carries one EmallCateObj in the public data field, read by getData and replaced by setData;
 * extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.EmallCateObj;

public class EmallShowMoreResponse extends BaseResponse {
    public EmallCateObj data;

    public EmallCateObj getData() {
        return data;
    }

    public void setData(EmallCateObj data) {
        this.data = data;
    }
}
