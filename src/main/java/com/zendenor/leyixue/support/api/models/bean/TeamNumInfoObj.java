/*
 * Carries team totals as ints (team size, cards used today and card total, per the field comments)
 * and the list of member entries, with plain getters and setters.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class TeamNumInfoObj extends BaseObj {
    public int teamNum;//团队人数
    public int useCardNum;//今日核销
    public int cardNum;//卡券总数
    /**
     * The list reference has no initializer, so it stays null until set; callers should check
     * before iterating.
     */
    public List<TeamUserInfoObj> teamUserInfoList;

    public int getCardNum() {
        return cardNum;
    }

    public int getTeamNum() {
        return teamNum;
    }


    public List<TeamUserInfoObj> getTeamUserInfoList() {
        return teamUserInfoList;
    }

    public int getUseCardNum() {
        return useCardNum;
    }

    public void setCardNum(int cardNum) {
        this.cardNum = cardNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public void setTeamUserInfoList(List<TeamUserInfoObj> teamUserInfoList) {
        this.teamUserInfoList = teamUserInfoList;
    }

    public void setUseCardNum(int useCardNum) {
        this.useCardNum = useCardNum;
    }
}
