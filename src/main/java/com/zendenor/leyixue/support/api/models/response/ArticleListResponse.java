/*
 * Carries one ArticleListObj in the public data field, null until assigned and read through
 * getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ArticleListObj;

public class ArticleListResponse extends BaseResponse {
    public ArticleListObj data;

    public ArticleListObj getData() {
        return data;
    }

    public void setData(ArticleListObj data) {
        this.data = data;
    }
}
