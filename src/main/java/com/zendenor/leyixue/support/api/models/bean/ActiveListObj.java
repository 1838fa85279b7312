/*
 * Holds one page of ActiveObj rows plus the total row count, and hasMore reports whether another
 * page of 20 exists beyond the given page.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ActiveListObj extends BaseObj {
    public int total;
    public List<ActiveObj> rows;

    public List<ActiveObj> getRows() {
        return rows;
    }

    public void setRows(List<ActiveObj> rows) {
        this.rows = rows;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    // Pages hold 20 rows each
    public boolean hasMore(int page) {
        // Page is the number of pages already loaded: with a total of 45, page 2 gives 40 < 45, so
        // true, and page 3 gives 60 < 45, so false.
        return page * 20 < total;
    }

}
