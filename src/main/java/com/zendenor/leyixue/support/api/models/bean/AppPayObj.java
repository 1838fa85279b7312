/*
 * Holds three Strings, named for a signing step and a trade number, with plain getters and setters
 * and no checks or conversion; it extends BaseObj and so is Serializable.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class AppPayObj extends BaseObj{
    public String signParams;
    public String signResult;
    public String outTradeNo;

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public String getSignParams() {
        return signParams;
    }

    public String getSignResult() {
        return signResult;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public void setSignParams(String signParams) {
        this.signParams = signParams;
    }

    public void setSignResult(String signResult) {
        this.signResult = signResult;
    }
}
