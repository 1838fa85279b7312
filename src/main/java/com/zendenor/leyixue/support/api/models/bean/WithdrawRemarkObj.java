/*
 * Holds nine public fields, each with a plain getter and setter pair, and extends BaseObj. No
 * accessor validates, converts or derives anything, so each field keeps the value last assigned or
 * its Java default of 0, 0.0, false or null.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class WithdrawRemarkObj extends BaseObj {

    /**
     * This is a double, so amounts that callers compare or add carry binary floating-point
     * rounding; taxPoint and cashDay are Strings, so any arithmetic on them needs parsing first.
     */
    public double allowCashPrice;
    public String cashDay;
    public int cashNum;
    public String createTime;
    public boolean del;
    public int id;
    public String reMark;
    /**
     * Stored apart from cashNum, and nothing here keeps the two counts consistent or stops either
     * one going negative.
     */
    public int surplusCashNum;
    public String taxPoint;

    public double getAllowCashPrice() {
        return allowCashPrice;
    }

    public String getCashDay() {
        return cashDay;
    }

    public int getCashNum() {
        return cashNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getReMark() {
        return reMark;
    }

    public int getSurplusCashNum() {
        return surplusCashNum;
    }

    public String getTaxPoint() {
        return taxPoint;
    }

    public boolean isDel() {
        return del;
    }

    public void setAllowCashPrice(double allowCashPrice) {
        this.allowCashPrice = allowCashPrice;
    }

    public void setCashDay(String cashDay) {
        this.cashDay = cashDay;
    }

    public void setCashNum(int cashNum) {
        this.cashNum = cashNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setReMark(String reMark) {
        this.reMark = reMark;
    }

    public void setSurplusCashNum(int surplusCashNum) {
        this.surplusCashNum = surplusCashNum;
    }

    public void setTaxPoint(String taxPoint) {
        this.taxPoint = taxPoint;
    }
}
