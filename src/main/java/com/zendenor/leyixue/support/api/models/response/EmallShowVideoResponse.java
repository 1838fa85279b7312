/*
 * Wraps one EmallCourseListObj in the public data field, which stays null until assigned and is
 * read through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.EmallCourseListObj;

public class EmallShowVideoResponse extends BaseResponse {
    public EmallCourseListObj data;

    public EmallCourseListObj getData() {
        return data;
    }

    public void setData(EmallCourseListObj data) {
        this.data = data;
    }
}
