/*
 * Wraps the response of a first play request: whether the video is free, whether the user is vip,
 * the free window as two strings, and the video itself in data. It mirrors K12VideoVipInfo field
 * for field, yet the two types are unrelated.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * 首次访问数据封装
 */
public class K12VideoUrlData extends BaseObj {

    public boolean free;
    public boolean vip;
    /**
     * Kept as raw text; nothing here parses it or checks it against freeEndDateTime.
     */
    public String freeBeginDateTime; // 免费开享开始
    public String freeEndDateTime; // 免费开享结束

    public K12VideoUrlObj data;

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
