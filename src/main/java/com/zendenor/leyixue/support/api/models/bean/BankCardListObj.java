/*
 * Wraps one page of BankCardObj rows with the overall total, and hasMore tells whether a further
 * page of 20 exists.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class BankCardListObj extends BaseObj {
    public List<BankCardObj> rows;
    public int total;

    public List<BankCardObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * pageIndex 0 returns true whenever total is above 0, and with total 0 the result is false for
     * every non-negative index.
     */
    public boolean hasMore(int pageIndex) {
        if (pageIndex * 20 < total) {

            return true;
        } else {

            return false;
        }
    }

    public void setRows(List<BankCardObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
