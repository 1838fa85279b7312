/*
 * Holds five separate int counters with plain getters and setters, and is carried as the data
 * payload of CuotiCountResponse; it extends BaseObj.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.bean.BaseObj;

public class CuotiCountObj extends BaseObj {

    /**
     * A counter that is never assigned stays 0, so a missing value reads the same as a real zero,
     * and nothing here keeps allCount at or above the other counts.
     */
    public int allCount;

    public int halfYearCount;

    public int knowledgeNum;

    public int sevenCount;

    public int twoCount;

    public int getAllCount() {
        return allCount;
    }

    public int getHalfYearCount() {
        return halfYearCount;
    }

    public int getKnowledgeNum() {
        return knowledgeNum;
    }

    public int getSevenCount() {
        return sevenCount;
    }

    public int getTwoCount() {
        return twoCount;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setHalfYearCount(int halfYearCount) {
        this.halfYearCount = halfYearCount;
    }

    public void setKnowledgeNum(int knowledgeNum) {
        this.knowledgeNum = knowledgeNum;
    }

    public void setSevenCount(int sevenCount) {
        this.sevenCount = sevenCount;
    }

    public void setTwoCount(int twoCount) {
        this.twoCount = twoCount;
    }
}
