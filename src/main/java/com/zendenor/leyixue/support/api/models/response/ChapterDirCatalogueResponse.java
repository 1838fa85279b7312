/*
 * Carries a List of ChapterDirCatalogueObj in the public data field; getData returns that same
 * list object and setData stores the given list by reference without copying.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ChapterDirCatalogueObj;

import java.util.List;

public class ChapterDirCatalogueResponse extends BaseResponse {
    public List<ChapterDirCatalogueObj> data;

    public List<ChapterDirCatalogueObj> getData() {
        return data;
    }

    public void setData(List<ChapterDirCatalogueObj> data) {
        this.data = data;
    }
}
