/*
 * Holds one page of leaderboard rows, the overall total and the page number. It also carries two
 * counts and a join status that belong to the whole response rather than to any one row. hasMore
 * applies the same 20-row page test as the other list holders.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class PKInfoObj extends BaseObj {
    public int currentPage;
    public int total;
    /**
     * Response-level count, separate from the per-row popularizeNum in each PKObj.
     */
    public int popularizeNum;//好友数量
    public int sortNum;//排名
    public List<PKObj> rows;
    /**
     * Kept as raw text; callers compare it to whatever values the server sends, and nothing here
     * limits them.
     */
    public String joinStatus;

    public int getCurrentPage() {
        return currentPage;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public int getPopularizeNum() {
        return popularizeNum;
    }

    public List<PKObj> getRows() {
        return rows;
    }

    public int getSortNum() {
        return sortNum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * With total 55: page 2 gives 40 < 55, true; page 3 gives 60, false.
     */
    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setPopularizeNum(int popularizeNum) {
        this.popularizeNum = popularizeNum;
    }

    public void setRows(List<PKObj> rows) {
        this.rows = rows;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
