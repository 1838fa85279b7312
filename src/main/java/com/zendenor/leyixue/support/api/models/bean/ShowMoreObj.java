/*
 * Holds one page of CourseObj rows and the overall total; hasMore applies the same 20-row test,
 * and the caller must track the page number.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ShowMoreObj extends BaseObj {
    public int total;
    public List<CourseObj> rows;

    public List<CourseObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setRows(List<CourseObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
