/*
 * Carries a list of SpecialSonObj in the public data field beside the BaseResponse state, and
 * getData returns that same list reference, which is null until set.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.SpecialSonObj;

import java.util.List;

public class SpecialSonResponse extends BaseResponse {

    public List<SpecialSonObj> data;

    public List<SpecialSonObj> getData() {
        return data;
    }

    public void setData(List<SpecialSonObj> data) {
        this.data = data;
    }
}
