/*
 * Holds one UnitKnowObj as data over BaseResponse, exposed through a public field and two plain
 * accessors.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.UnitKnowObj;

public class UnitKnowResponse extends BaseResponse{
        
    public UnitKnowObj data;

    public UnitKnowObj getData() {
        return data;
    }

    public void setData(UnitKnowObj data) {
        this.data = data;
    }
}
