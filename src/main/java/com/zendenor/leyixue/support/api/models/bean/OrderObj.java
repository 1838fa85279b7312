/*
 * Describes one order as display data: creation time, id, payment fields and the goods' name,
 * count and kind. Every value except id is kept as a String.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class OrderObj extends BaseObj {
    public String createTime;
    public int id;
    public String payStatus;
    public String payType;// 支付方式
    /**
     * The amount is text, not a number; summing or comparing totals needs parsing, and nothing
     * here checks the format.
     */
    public String total_amount;// 订单总金额
    /**
     * Count is also text, so "10" and "9" compare as strings unless parsed.
     */
    public String gCount;// 商品数量
    public String gName;// 商品名称
    public String gType;// 是否实物

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public String getTotal_amount() {
        return total_amount;
    }

    /**
     * The accessor keeps the lowercase g after get, matching the field gCount exactly; the same
     * holds for gName and gType.
     */
    public String getgCount() {
        return gCount;
    }

    public String getgName() {
        return gName;
    }

    public String getgType() {
        return gType;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public void setTotal_amount(String total_amount) {
        this.total_amount = total_amount;
    }

    public void setgCount(String gCount) {
        this.gCount = gCount;
    }

    public void setgName(String gName) {
        this.gName = gName;
    }

    public void setgType(String gType) {
        this.gType = gType;
    }
}
