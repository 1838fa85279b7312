/*
 * Wraps a list of ChapterObj as data over BaseResponse, and the accessors pass the list reference
 * straight through without copying it.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ChapterObj;

import java.util.List;

public class TikuBookListResponse extends BaseResponse {

    public List<ChapterObj> data;

    public List<ChapterObj> getData() {
        return data;
    }

    public void setData(List<ChapterObj> data) {
        this.data = data;
    }
}
