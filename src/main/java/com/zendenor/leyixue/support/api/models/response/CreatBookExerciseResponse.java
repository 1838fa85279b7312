package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;

/**
 * Holds the new exercise id as a String in data; null until set.
 */
public class CreatBookExerciseResponse extends BaseResponse {
    public String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
