/*
 * Response model that extends BaseResponse with one public field, data, a single
 * ShowGradeEditionObj; getData and setData read and assign it directly.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ShowGradeEditionObj;

/**
 * Holds a ShowGradeEditionObj in data; null until set.
 */
public class ShowGradeEditionResponse extends BaseResponse {
    public ShowGradeEditionObj data;

    public ShowGradeEditionObj getData() {
        return data;
    }

    public void setData(ShowGradeEditionObj data) {
        this.data = data;
    }
}
