/*
 * Holds one page of HomeWorkObj rows together with the overall record count, and uses a fixed page
 * size in hasMore.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class HomeWorkListObj extends BaseObj {
    public List<HomeWorkObj> rows;
    public int total;


    public List<HomeWorkObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * 是否还有分页
     * @param currPage
     */
    public boolean hasMore(int currPage) {
        // The page size is fixed at 20. For example, total 45 gives true for page 2 (45 > 40) and
        // false for page 3 (45 > 60 fails).
        return total > currPage * 20 ? true : false;
    }

    public void setRows(List<HomeWorkObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
