/*
 * Carries a List of ExchangeHistoryObj in the public data field; this class stores and returns the
 * list by reference and never copies it.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;

import java.util.List;

public class ExchangeHistoryResponse extends BaseResponse {
    public List<ExchangeHistoryObj> data;

    public List<ExchangeHistoryObj> getData() {
        return data;
    }

    public void setData(List<ExchangeHistoryObj> data) {
        this.data = data;
    }
}
