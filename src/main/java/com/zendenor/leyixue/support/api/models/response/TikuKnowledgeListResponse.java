/*
 * Wraps a list of KnowledgeObj as data over BaseResponse, storing and returning the same reference
 * with no null check.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.KnowledgeObj;

import java.util.List;

public class TikuKnowledgeListResponse extends BaseResponse {

    public List<KnowledgeObj> data;

    public List<KnowledgeObj> getData() {
        return data;
    }

    public void setData(List<KnowledgeObj> data) {
        this.data = data;
    }
}
