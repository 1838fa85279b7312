/*
 * Holds one withdrawal entry with its amounts as doubles and its status as a code string.
 * getStatusString maps the code to a display label, and getFee subtracts the two amounts through
 * BigDecimal before turning the result back into a double.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * One withdrawal request. cashPrice is the amount requested and payPrice the amount paid out.
 * Their difference is the fee returned by getFee.
 */
public class WithdrawRecordObj extends BaseObj{

    public String bankCard;
    public double cashPrice;
    public String createTime;
    public int operateId;
    public String operateName;
    public String operatePhone;
    public String operateTime;
    public double payPrice;
    public String remark;
    /**
     * status holds a numeric code as text, handled as "1" to "6" in getStatusString; the raw code
     * stays readable through getStatus.
     */
    public String status;

    public String getBankCard() {
        return bankCard;
    }

    public double getCashPrice() {
        return cashPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    public String getOperatePhone() {
        return operatePhone;
    }

    public String getOperateTime() {
        return operateTime;
    }

    public double getPayPrice() {
        return payPrice;
    }

    public String getRemark() {
        return remark;
    }

    public String getStatusString() {
        String label = "";
        // A null or empty status is replaced with "1" and written back before the switch, because
        // a switch on a null String throws a NullPointerException; afterwards getStatus also
        // returns "1".
        if (TextUtils.isEmpty(status)) {
            status = "1";
        }
        switch (status) {
            // Codes "1" and "6" share the pending-review label; "2" means review passed, "3"
            // transfer in progress, "4" transfer done and "5" review failed. Any other code
            // matches no case and returns an empty label.
            case "1":
            case "6":
                label = "待审核";
                break;
            case "2":
                label = "审核成功";
                break;
            case "3":
                label = "转账中";
                break;
            case "4":
                label = "转账成功";
                break;
            case "5":
                label = "审核失败";
                break;

        }
        return label;
    }

    public String getStatus() {
        return status;
    }

    // Fee: the amount requested minus the amount paid out
    public double getFee() {
        // Building each BigDecimal from String.valueOf uses the double's shortest decimal text.
        // With cash 100.0 and pay 99.9 this gives exactly 0.1 before the final doubleValue, where
        // plain double subtraction would give 0.09999999999999432.
        BigDecimal cash = new BigDecimal(String.valueOf(cashPrice));
        BigDecimal pay = new BigDecimal(String.valueOf(payPrice));
        return cash.subtract(pay).doubleValue();
    }

    public void setBankCard(String bankCard) {
        this.bankCard = bankCard;
    }

    public void setCashPrice(double cashPrice) {
        this.cashPrice = cashPrice;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setOperatePhone(String operatePhone) {
        this.operatePhone = operatePhone;
    }

    public void setOperateTime(String operateTime) {
        this.operateTime = operateTime;
    }

    public void setPayPrice(double payPrice) {
        this.payPrice = payPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
