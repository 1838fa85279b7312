/*
 * Wraps one page of ApplyObj rows with the current page number and the overall total, and tells
 * callers whether more pages remain.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ApplyInfoObj extends BaseObj {

    public int currentPage;
    public List<ApplyObj> rows;
    public int total;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<ApplyObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Assumes 20 rows per page. With total 45, pageIndex 2 gives 40 < 45, so true, and pageIndex 3
     * gives 60, so false; with total 40, pageIndex 2 gives false.
     */
    public boolean hasMore(int pageIndex) {
        if (pageIndex * 20 < total) {

            return true;
        } else {

            return false;
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<ApplyObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
