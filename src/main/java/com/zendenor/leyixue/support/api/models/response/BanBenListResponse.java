/*
 * Carries a List of BanBenObj in the public data field; getData returns that same list and setData
 * stores the given list without copying.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.BanBenObj;

import java.util.List;

public class BanBenListResponse extends BaseResponse {
    public List<BanBenObj> data;

    public List<BanBenObj> getData() {
        return data;
    }

    public void setData(List<BanBenObj> data) {
        this.data = data;
    }
}
