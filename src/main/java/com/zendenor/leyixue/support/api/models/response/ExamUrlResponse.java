/*
 * Wraps one ExamData payload in the public data field, which stays null until assigned and is
 * accessed through getData and setData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ExamData;

/**
 * 考试URL
 */

public class ExamUrlResponse extends BaseResponse{

    public ExamData data;

    public ExamData getData() {
        return data;
    }

    public void setData(ExamData data) {
        this.data = data;
    }

}
