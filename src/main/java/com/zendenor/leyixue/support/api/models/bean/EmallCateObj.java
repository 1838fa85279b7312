/*
 * Holds one page of column rows with the total row count and a more link, and reports whether
 * further pages exist.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class EmallCateObj extends BaseObj {
    public String moreLink;
    public List<EmallColumnObj> rows;
    public int total;

    public String getMoreLink() {
        return moreLink;
    }

    public List<EmallColumnObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Assumes 20 rows per page: with total 45, page 2 gives 40 < 45 and returns true, and page 3
     * gives 60 < 45 and returns false.
     */
    public boolean hasMore(int page) {
        return page * 20 < total;
    }

    public void setMoreLink(String moreLink) {
        this.moreLink = moreLink;
    }

    public void setRows(List<EmallColumnObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
