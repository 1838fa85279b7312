package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ErrorKnowledgeObj;

import java.util.List;

/**
 * Holds an ErrorKnowledgeObj list in data, not a page; null until set.
 */
public class KnowledgeListResponse extends BaseResponse {
    public List<ErrorKnowledgeObj> data;

    public List<ErrorKnowledgeObj> getData() {
        return data;
    }

    public void setData(List<ErrorKnowledgeObj> data) {
        this.data = data;
    }
}
