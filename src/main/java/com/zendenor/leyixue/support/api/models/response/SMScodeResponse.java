/*
 * Response model that extends BaseResponse with one public field, data, a single SMScodeObj; the
 * getter and setter access it directly.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SMScodeObj;

/**
 * Holds an SMScodeObj in data; null until set.
 */
public class SMScodeResponse extends BaseResponse {
    public SMScodeObj data;

    public SMScodeObj getData() {
        return data;
    }

    public void setData(SMScodeObj data) {
        this.data = data;
    }
}
