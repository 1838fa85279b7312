/*
 * Holds one page of recorded live videos in rows, with the page number and the total count.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class LiveRecordVideoListObj extends BaseObj {

    public int currentPage;
    public int total;
    public List<LiveRecordVideoObj> rows;

    public int getCurrentPage() {
        return currentPage;
    }

    public List<LiveRecordVideoObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    // 判断是否有到底了
    public boolean hasMore(int page){
        // Assumes 20 rows per page: with total 45, page 2 gives 40 < 45 so true, and page 3 gives
        // 60 < 45 so false. currentPage is not read; the caller passes the page.
        if((20*page)<total){
            return  true;
        }else {
            return  false;
        }
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setRows(List<LiveRecordVideoObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
