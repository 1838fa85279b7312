/*
 * Holds one page of VipColumnObj rows with currentPage and the total count, plus a paging check.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class VipColumnInfoObj extends BaseObj {
    public int currentPage;
    public List<VipColumnObj> rows;
    public int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<VipColumnObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses a fixed page size of 20, the same rule as in UploadVideoListObj. pageIndex 1 with total
     * 20 gives 20 < 20, which is false, so an exact multiple ends paging.
     */
    public boolean hasMore(int pageIndex){
        if(pageIndex * 20 < total){
            return true;
        }else {
            return false;
        }
    }
    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<VipColumnObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
