package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

/**
 * One page of book exercises; total counts every exercise, not just rows.
 */
public class BookExercisesListObj extends BaseObj {
    public List<BookExercisesObj> rows;
    public int total;

    public List<BookExercisesObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Page size is fixed at 20, the limit the list request sends. With total 40, hasMore(2) is
     * false.
     */
    public boolean hasMore(int page) {
        return page * 20 < total;
    }

    public void setRows(List<BookExercisesObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
