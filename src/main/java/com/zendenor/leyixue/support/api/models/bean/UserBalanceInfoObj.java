/*
 * Holds balance and earnings figures as strings. getBalance and getTotalSum tidy a zero value for
 * display, and the other getters are plain.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UserBalanceInfoObj extends BaseObj {
    public String balance;
    public String performanceContribution;
    public String quarterlyIncome;
    public String quarterlySaleNum;
    public String totalSum;

    public String getBalance() {
        // Only the exact text "0.0" becomes "0", and the change is written back to the field;
        // "0.00", "0" or null pass through unchanged.
        if ("0.0".equals(balance))
            balance = "0";
        return balance;
    }

    public String getPerformanceContribution() {
        return performanceContribution;
    }

    public String getQuarterlyIncome() {
        return quarterlyIncome;
    }

    public String getQuarterlySaleNum() {
        return quarterlySaleNum;
    }

    public String getTotalSum() {
        // Same rule as getBalance: "0.0" becomes "0" and is stored, so the public field itself
        // changes once this getter runs.
        if ("0.0".equals(totalSum))
            totalSum = "0";
        return totalSum;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setPerformanceContribution(String performanceContribution) {
        this.performanceContribution = performanceContribution;
    }

    public void setQuarterlyIncome(String quarterlyIncome) {
        this.quarterlyIncome = quarterlyIncome;
    }

    public void setQuarterlySaleNum(String quarterlySaleNum) {
        this.quarterlySaleNum = quarterlySaleNum;
    }

    public void setTotalSum(String totalSum) {
        this.totalSum = totalSum;
    }
}
