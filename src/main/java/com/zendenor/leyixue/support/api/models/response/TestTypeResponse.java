/*
 * Wraps a list of TestTypeObj as data over BaseResponse, and an empty list and a null field stay
 * distinct because nothing here replaces null.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.TestTypeObj;

import java.util.List;

public class TestTypeResponse extends BaseResponse {
    public List<TestTypeObj> data;

    public List<TestTypeObj> getData() {
        return data;
    }

    public void setData(List<TestTypeObj> data) {
        this.data = data;
    }
}
