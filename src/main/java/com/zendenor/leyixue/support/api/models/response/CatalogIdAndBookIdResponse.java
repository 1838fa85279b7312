/*
 * Carries one CatelogIdAndBookIdObj in the public data field, null until assigned and read through
 * getData and setData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.CatelogIdAndBookIdObj;

public class CatalogIdAndBookIdResponse extends BaseResponse {
    public CatelogIdAndBookIdObj data;

    public CatelogIdAndBookIdObj getData() {
        return data;
    }

    public void setData(CatelogIdAndBookIdObj data) {
        this.data = data;
    }
}
