/*
 * Response model that adds one public field, data, a list of SpecialMuluObj, to BaseResponse;
 * getData and setData read and assign that field directly.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SpecialMuluObj;

import java.util.List;

/**
 * Holds a SpecialMuluObj list in data; null until set.
 */
public class SpecialMuluResponse extends BaseResponse {
    public List<SpecialMuluObj> data;

    public List<SpecialMuluObj> getData() {
        return data;
    }

    public void setData(List<SpecialMuluObj> data) {
        this.data = data;
    }
}
