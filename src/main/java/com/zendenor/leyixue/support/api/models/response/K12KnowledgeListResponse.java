/*
 * Adds a typed list to the result fields of BaseResponse. getData hands back the stored list
 * itself, so check success() first and expect a caller's edits to show here.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.K12KnowledgeListObj;

import java.util.List;

/**
 * Holds a K12KnowledgeListObj list in data; null until set.
 */
public class K12KnowledgeListResponse extends BaseResponse {
    public List<K12KnowledgeListObj> data;

    public List<K12KnowledgeListObj> getData() {
        return data;
    }

    public void setData(List<K12KnowledgeListObj> data) {
        this.data = data;
    }
}
