/*
 * Holds one page of live room rows, the page number in currentPage and the total row count, which
 * hasMore compares against fixed pages of 20.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class LiveRoomListObj extends BaseObj {

    public int currentPage;
    public List<LiveRoomInfoObj> rows;
    public int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<LiveRoomInfoObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    // a page holds 20 rows
    public boolean hasMore(int pageIndex){
        // For total 45: pageIndex 2 gives 40 < 45, true; pageIndex 3 gives 60 < 45, false.
        return pageIndex * 20 < total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<LiveRoomInfoObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
