/*
 * Response model that adds one field, data, a list of CuotiGradeObj, to what BaseResponse carries;
 * the getter and setter read and write that public field directly.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.CuotiGradeObj;

import java.util.List;

/**
 * Holds a CuotiGradeObj list in data; null until set.
 */
public class MyCuotiGradeListResponse extends BaseResponse {
    public List<CuotiGradeObj> data;

    public List<CuotiGradeObj> getData() {
        return data;
    }

    public void setData(List<CuotiGradeObj> data) {
        this.data = data;
    }
}
