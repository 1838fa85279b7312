/*
 * Carries a List of ExamPaperObj in the public data field; getData returns that same list and
 * setData stores the given list by reference, without copying.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ExamPaperObj;

import java.util.List;

public class ExamPaperListResponse extends BaseResponse {
    public List<ExamPaperObj> data;

    public List<ExamPaperObj> getData() {
        return data;
    }

    public void setData(List<ExamPaperObj> data) {
        this.data = data;
    }
}
