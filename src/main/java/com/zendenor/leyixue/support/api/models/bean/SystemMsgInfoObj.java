/*
 * Holds one page of system messages and the overall total; hasMore applies the 20-row test, and
 * the page number lives with the caller.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class SystemMsgInfoObj extends BaseObj {
    public int total;
    public List<SystemMsgObj> rows;

    public List<SystemMsgObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setRows(List<SystemMsgObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
