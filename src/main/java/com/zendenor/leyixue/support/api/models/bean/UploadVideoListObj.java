/*
 * Holds one page of MyUploadVideoObj rows with the current page number and the overall total.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class UploadVideoListObj extends BaseObj{
    public int currentPage;
    public List<MyUploadVideoObj> rows;
    public int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<MyUploadVideoObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Takes pageIndex times 20 as the rows already covered: with total 45, pageIndex 2 gives 40 <
     * 45 so true, while pageIndex 3 gives 60, which is not below 45, so false.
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

    public void setRows(List<MyUploadVideoObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
