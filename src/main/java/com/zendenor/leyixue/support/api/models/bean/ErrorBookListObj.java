/*
 * Holds one page of wrong-question rows together with the overall total.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ErrorBookListObj extends BaseObj {
    public int total; // 总错误数量
    public List<ErrorQueObj> rows; // 数据列表

    public List<ErrorQueObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Unlike the other list holders, takes the page size from the caller: page 3 with size 10 and
     * total 25 gives 30 < 25, so it returns false.
     */
    public boolean hasMore(int page, int pageSize) {
        return page * pageSize < total;
    }

    public void setRows(List<ErrorQueObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
