/*
 * Holds a page of WithdrawRecordObj rows and their total, without a current page field.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class WithDrawObj extends BaseObj {
    public List<WithdrawRecordObj> rows;
    public int total;

    public List<WithdrawRecordObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses the same 20-row page rule as the other list holders: more rows remain while pageIndex *
     * 20 is below total.
     */
    public boolean hasMore(int pageIndex){
        if(pageIndex * 20 < total){
            return true;
        }else {
            return false;
        }
    }

    public void setRows(List<WithdrawRecordObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
