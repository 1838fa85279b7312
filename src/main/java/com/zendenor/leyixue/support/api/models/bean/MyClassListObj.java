/*
 * Holds a page of MyClassObj rows with a total count; hasMore reports whether pageIndex pages of
 * 20 still fall short of total.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class MyClassListObj extends BaseObj {

    public List<MyClassObj> rows;
    public int total;

    public List<MyClassObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    // a page holds 20 rows
    public boolean hasMore(int pageIndex){
        // With total 0 this is false for every pageIndex of 0 or more; with total 41, pageIndex 2
        // gives 40 < 41, true.
        return pageIndex * 20 < total;
    }

    public void setRows(List<MyClassObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
