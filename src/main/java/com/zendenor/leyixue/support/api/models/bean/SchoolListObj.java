/*
 * Holds one page of school rows and the overall total. Unlike the other list holders it has no
 * page number, so the caller must track which page it asked for.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class SchoolListObj extends BaseObj {
    public List<SchoolObj> rows;
    public int total;

    public List<SchoolObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * With total 7, page 1 gives 20 < 7, false, so a short list stops after one request.
     */
    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setRows(List<SchoolObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
