/*
 * Holds one page of followed users with page and total counts. The list lives in followUserResp
 * but is read and written through getRows and setRows.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class FollowListInfo extends BaseObj {
    public int count;
    public int currentPage;
    public List<MyFollowObj> followUserResp;
    public int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<MyFollowObj> getRows() {
        return followUserResp;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses a fixed page size of 20, so page 1 with total 21 gives 20 < 21 and returns true.
     */
    public boolean hasMore(int page) {
        return page * 20 < total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<MyFollowObj> rows) {
        this.followUserResp = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
