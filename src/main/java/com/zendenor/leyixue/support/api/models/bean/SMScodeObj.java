/*
 * Groups the fields of an SMS code request or reply: the phone number, the code, message content
 * and template, product, type and app code. All are Strings set one by one through setters.
 * Nothing here checks the format of the phone number or the code, or whether required fields are
 * present, so whatever builds or sends this object must make sure they are filled.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class SMScodeObj extends BaseObj {
    public String appCode;
    public String code;
    public String content;
    public String mobilePhone;
    public String name;
    public String product;
    /**
     * The field and its accessors keep the underscore, so getSms_templateCode and
     * setSms_templateCode match the name exactly.
     */
    public String sms_templateCode;
    public String smsType;

    public String getAppCode() {
        return appCode;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getMobilePhone() {
        return mobilePhone;
    }

    public String getName() {
        return name;
    }

    public String getProduct() {
        return product;
    }

    public String getSmsType() {
        return smsType;
    }

    public String getSms_templateCode() {
        return sms_templateCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMobilePhone(String mobilePhone) {
        this.mobilePhone = mobilePhone;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public void setSmsType(String smsType) {
        this.smsType = smsType;
    }

    public void setSms_templateCode(String sms_templateCode) {
        this.sms_templateCode = sms_templateCode;
    }
}
