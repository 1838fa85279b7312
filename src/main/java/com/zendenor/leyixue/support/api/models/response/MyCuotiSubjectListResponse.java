/*
 * Response model that adds a single field, data, holding a list of CuotiSubjectObj, to
 * BaseResponse; getData and setData only read and assign that public field.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.CuotiSubjectObj;

import java.util.List;

/**
 * Holds a CuotiSubjectObj list in data; null until set.
 */
public class MyCuotiSubjectListResponse extends BaseResponse {
    public List<CuotiSubjectObj> data;

    public List<CuotiSubjectObj> getData() {
        return data;
    }

    public void setData(List<CuotiSubjectObj> data) {
        this.data = data;
    }
}
