/*
 * Adds a typed list to the result fields of BaseResponse. getData returns the stored list itself,
 * not a copy, so a caller's edits change the response.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12CatelogObj;

import java.util.List;

/**
 * Holds a K12CatelogObj list in data; null until set.
 */
public class K12CatalogResponse extends BaseResponse {
    public List<K12CatelogObj> data;

    public List<K12CatelogObj> getData() {
        return data;
    }

    public void setData(List<K12CatelogObj> data) {
        this.data = data;
    }
}
