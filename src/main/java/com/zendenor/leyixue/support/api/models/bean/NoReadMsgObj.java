/*
 * Holds one page of unread-message results: the page's rows, the server's overall row count and
 * the page number, plus a check a pager can use to decide whether to ask for another page.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class NoReadMsgObj extends BaseObj {
    public List<NoReadMsgDetailObj> rows;
    public int total;
    public int currentPage;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<NoReadMsgDetailObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * True while page pages of 20 rows each cover fewer than total rows. With total 45, page 2
     * gives 40 < 45 (true) and page 3 gives 60 (false). Page 0 is true for any positive total.
     */
    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<NoReadMsgDetailObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
