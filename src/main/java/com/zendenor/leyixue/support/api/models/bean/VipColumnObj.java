/*
 * Describes one member card column with purchase state, codes, names, prices and an end time.
 * getEndTime and getPrice reshape their text for display, isFree checks the raw price, and select
 * is a flag kept with a plain setter.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class VipColumnObj extends BaseObj {
    public int buyStatus;//购买状态是否已经购买
    public String buyType;//会员卡券类型
    public String columnCode;//会员卡券编码
    public String columnName;//会员卡券名称
    public String columnType;//会员卡券类型
    public String createTime;//	创建时间
    public String del;
    public String endTime;//结束时间
    public String id;
    public String popularizePrice;//推广后的折扣价
    public String price;//会员卡券价格
    public boolean select;

    public int getBuyStatus() {
        return buyStatus;
    }

    public String getBuyType() {
        return buyType;
    }

    public String getColumnCode() {
        return columnCode;
    }

    public String getColumnName() {
        return columnName;
    }

    public String getColumnType() {
        return columnType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDel() {
        return del;
    }

    public String getEndTime() {
        // Cuts endTime to its first 10 characters and stores the shortened value back, so a
        // 19-character value keeps 10 and later calls find it already short; null or shorter
        // values are returned unchanged.
        if (endTime != null && endTime.length() > 10)
            endTime = endTime.substring(0, 10);
        return endTime;
    }

    public String getId() {
        return id;
    }

    public String getPopularizePrice() {
        return popularizePrice;
    }

    public String getPrice() {
        // A null or empty price shows as "0". A price with a dot drops a fraction that is exactly
        // "0" or "00": "12.00" and "12.0" give "12", while "12.50" and "12.05" come back whole.
        // Unlike getEndTime, this getter never changes the field.
        if (price != null && !TextUtils.isEmpty(price)) {
            if (price.contains(".")) {
                // split takes a regular expression, so the dot is escaped to split on a literal
                // dot.
                String[] priceParts = price.split("\\.");
                if (TextUtils.equals(priceParts[1], "00") || TextUtils.equals(priceParts[1], "0")) {
                    return priceParts[0];
                }
                return price;
            } else {
                return price;
            }
        } else {
            return "0";
        }

    }

    public boolean getSelect() { return select; }

    public boolean isFree(){
        // Compares the raw field rather than getPrice, so only "0.0" and "0" count as free;
        // "0.00", an empty string or null give false, even though getPrice shows "0" for empty or
        // null.
        if(TextUtils.equals(price, "0.0") || TextUtils.equals(price, "0")){
            return true;
        }else {
            return false;
        }
    }

    public void setBuyStatus(int buyStatus) {
        this.buyStatus = buyStatus;
    }

    public void setBuyType(String buyType) {
        this.buyType = buyType;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public void setColumnType(String columnType) {
        this.columnType = columnType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPopularizePrice(String popularizePrice) {
        this.popularizePrice = popularizePrice;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelect(boolean select) { this.select = select; }
}
