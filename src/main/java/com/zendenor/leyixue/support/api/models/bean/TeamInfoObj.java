/*
 * Holds one page of team members, the overall total, the page number and a directPush count that
 * belongs to the whole response. hasMore uses total alone: with total 25, page 1 gives 20 < 25,
 * true, and page 2 gives 40, false.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class TeamInfoObj extends BaseObj {
    public int currentPage;
    public int total;
    /**
     * Independent of total and rows; it is never derived from the list and can differ from the
     * number of rows received.
     */
    public int directPush;
    public List<TeamMemberObj> rows;

    public int getCurrentPage() {
        return currentPage;
    }

    public int getDirectPush() {
        return directPush;
    }

    public List<TeamMemberObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    public boolean hasMore(int page) {
        return page * 20 < this.total;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public void setDirectPush(int directPush) {
        this.directPush = directPush;
    }

    public void setRows(List<TeamMemberObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
