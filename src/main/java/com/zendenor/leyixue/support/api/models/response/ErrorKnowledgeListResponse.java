/*
 * Wraps one ErrorKnowledgeListObj in the public data field, which stays null until setData assigns
 * it and is read through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ErrorKnowledgeListObj;

public class ErrorKnowledgeListResponse extends BaseResponse {
    public ErrorKnowledgeListObj data;

    public ErrorKnowledgeListObj getData() {
        return data;
    }

    public void setData(ErrorKnowledgeListObj data) {
        this.data = data;
    }
}
