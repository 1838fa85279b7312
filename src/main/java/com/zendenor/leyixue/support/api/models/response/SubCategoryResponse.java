/*
 * Uses the same shape for SubCategoryObj: a public data list on top of BaseResponse, read and
 * replaced through plain accessors with no copying and no null checks.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SubCategoryObj;

import java.util.List;

public class SubCategoryResponse extends BaseResponse {

    public List<SubCategoryObj> data;

    public List<SubCategoryObj> getData() {
        return data;
    }

    public void setData(List<SubCategoryObj> data) {
        this.data = data;
    }
}
