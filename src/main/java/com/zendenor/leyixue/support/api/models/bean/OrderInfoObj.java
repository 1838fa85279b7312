/*
 * Holds one page of order results (rows, overall total and page number) and reports whether a
 * further page of 20 exists.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class OrderInfoObj extends BaseObj {
    public int currentPage;
    public int total;
    public List<OrderObj> rows;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<OrderObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Same 20-per-page test: with total 20, page 1 gives 20 < 20, false, so no second request is
     * made.
     */
    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<OrderObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
