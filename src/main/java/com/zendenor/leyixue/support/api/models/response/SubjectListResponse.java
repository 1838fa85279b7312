/*
 * Wraps a list of SubjectObj as data on top of BaseResponse, and setData stores the caller's list
 * itself, so later changes to that list show through getData.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SubjectObj;

import java.util.List;

public class SubjectListResponse extends BaseResponse {

    public List<SubjectObj> data;

    public List<SubjectObj> getData() {
        return data;
    }

    public void setData(List<SubjectObj> data) {
        this.data = data;
    }
}
