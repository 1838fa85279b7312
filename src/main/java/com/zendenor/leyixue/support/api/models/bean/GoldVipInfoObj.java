/*
 * Holds one page of rows plus counts for days joined, team size and total.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class GoldVipInfoObj extends BaseObj {
    public int regNum; // 加入天数
    public List<GoldVipObj> rows; // rows info
    public int teamNum; // 团队人数
    public int total; // count

    public int getRegNum() {
        return regNum;
    }

    public List<GoldVipObj> getRows() {
        return rows;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses a fixed page size of 20: page 2 with total 40 gives 40 < 40 and returns false.
     */
    public boolean hasMore(int page) {
        return page * 20 < total;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    public void setRows(List<GoldVipObj> rows) {
        this.rows = rows;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
