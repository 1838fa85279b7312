/*
 * Holds a title and four alternative playback addresses keyed by the field names HQ, SD, LD and
 * FD. The accessors keep the upper-case names exactly, and any of the four may be null.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class PreviewPlayObj extends BaseObj {
    public String HQ,SD,LD,FD,title;

    public String getFD() {
        return FD;
    }

    public String getHQ() {
        return HQ;
    }

    public String getLD() {
        return LD;
    }

    public String getSD() {
        return SD;
    }

    public String getTitle() {
        return title;
    }

    public void setFD(String FD) {
        this.FD = FD;
    }

    public void setHQ(String HQ) {
        this.HQ = HQ;
    }

    public void setLD(String LD) {
        this.LD = LD;
    }

    public void setSD(String SD) {
        this.SD = SD;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
