/*
 * Holds a page of MeetCodeObj rows with a total count; hasMore tests whether pageIndex pages of 20
 * rows still fall short of total.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class MeetCodeInfoObj extends BaseObj {

    public List<MeetCodeObj> rows;
    public int total;

    public List<MeetCodeObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    // a page holds 20 rows
    public boolean hasMore(int pageIndex){
        // With total 20, pageIndex 1 gives 20 < 20, false.
        return pageIndex * 20 < total;
    }

    public void setRows(List<MeetCodeObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
