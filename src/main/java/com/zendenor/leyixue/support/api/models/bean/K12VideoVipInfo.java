package com.zendenor.leyixue.support.api.models.bean;

/**
 * Vip信息
 */
public class K12VideoVipInfo extends BaseObj {
    /**
     * Same fields as K12VideoUrlData, and it is held in K12VideoUrlListData.vipInfo. The two types do
     * not inherit from each other, so one cannot be passed where the other is expected.
     */
    public K12VideoUrlObj data;
    public boolean free;
    public boolean vip;
    public String freeBeginDateTime; // 免费开享开始
    public String freeEndDateTime; // 免费开享结束

    public K12VideoUrlObj getData() {
        return data;
    }

    public String getFreeBeginDateTime() {
        return freeBeginDateTime;
    }

    public String getFreeEndDateTime() {
        return freeEndDateTime;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isVip() {
        return vip;
    }

    public void setData(K12VideoUrlObj data) {
        this.data = data;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setFreeBeginDateTime(String freeBeginDateTime) {
        this.freeBeginDateTime = freeBeginDateTime;
    }

    public void setFreeEndDateTime(String freeEndDateTime) {
        this.freeEndDateTime = freeEndDateTime;
    }

    public void setVip(boolean vip) {
        this.vip = vip;
    }
}
