/*
 * Tracks one question type: a count received as text and a user-chosen quantity that grows and
 * shrinks one step at a time.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class QtypeObj extends BaseObj {
    public String count;
    public String qtype;
    /**
     * Starts at 0, since the constructor sets only qtype and count. addNum and subNum apply no
     * bounds, so callers must stop it at 0 or at getIntCount.
     */
    public int needNum;

    public QtypeObj(String qtype, String count) {
        this.qtype = qtype;
        this.count = count;
    }

    public void addNum() {
        this.needNum++;
    }

    public String getCount() {
        return count;
    }

    public int getIntCount() {
        // Returns 0 for null, empty or the literal text "null"; otherwise it parses, so "12" gives
        // 12. Text such as "12a" makes Integer.valueOf throw NumberFormatException.
        if (this.count == null || TextUtils.isEmpty(this.count) || TextUtils.equals(this.count, "null"))
            return 0;
        return Integer.valueOf(this.count);
    }

    public int getNeedNum() {
        return needNum;
    }

    public String getQtype() {
        return qtype;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setNeedNum(int needNum) {
        this.needNum = needNum;
    }

    public void setQtype(String qtype) {
        this.qtype = qtype;
    }

    public void subNum() {
        this.needNum--;
    }
}
