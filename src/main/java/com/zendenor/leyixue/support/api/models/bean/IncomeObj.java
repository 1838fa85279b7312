/*
 * Holds one page of IncomRecordObj rows with the overall record count, and uses the same paging
 * test as HomeWorkListObj.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class IncomeObj extends BaseObj {

    public List<IncomRecordObj> rows;// 收益，支出记录详情
    public int total;// 记录总条数

    public List<IncomRecordObj> getRows() {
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
        // Uses the same 20-row page size: total 20 on page 1 gives false, since 20 > 20 fails.
        return total > currPage * 20 ? true : false;
    }

    public void setRows(List<IncomRecordObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
