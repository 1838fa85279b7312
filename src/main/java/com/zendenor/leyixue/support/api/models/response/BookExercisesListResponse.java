/*
 * Wraps one BookExercisesListObj in the public data field, which stays null until setData assigns
 * it and is read through getData; extends BaseResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BookExercisesListObj;

public class BookExercisesListResponse extends BaseResponse {
    public BookExercisesListObj data;

    public BookExercisesListObj getData() {
        return data;
    }

    public void setData(BookExercisesListObj data) {
        this.data = data;
    }
}
