/*
 * Holds one bank card record: a bank name, abbreviation and image, card number fields, a card name
 * and type, a credit-card marker, a holder name and phone, a popularize code, an owner user id and
 * a usable flag. Every getter and setter passes its field through unchanged. Unlike the ActiveObj
 * and ArticleObj image getters, getBankimage adds no host prefix, so the stored value is used as
 * is.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class BankCardObj extends BaseObj {
    public String abbreviation;
    /**
     * bankcard and cardNo are separate fields with separate getters, and nothing here keeps them
     * in step, so each is set and read on its own.
     */
    public String bankcard;
    public String bankimage;
    public String bankname;
    /**
     * Card numbers are Strings, so leading zeros and any spacing in the stored text are kept
     * exactly.
     */
    public String cardNo;
    public String cardname;
    public String cardtype;
    public String createTime;
    /**
     * id and userId are ints and read 0 when absent, unlike the String fields, which stay null.
     */
    public int id;
    /**
     * A String rather than a boolean, so it is compared as text and stays null when absent.
     */
    public String iscreditcard;
    public String phone;
    public String popularizeCode;
    public String realName;
    public int userId;
    /**
     * A primitive boolean that reads false until setUsable(true) is called.
     */
    public boolean usable;

    public String getAbbreviation() {
        return abbreviation;
    }

    public String getBankcard() {
        return bankcard;
    }

    public String getBankimage() {
        return bankimage;
    }

    public String getBankname() {
        return bankname;
    }

    public String getCardNo() {
        return cardNo;
    }

    public String getCardname() {
        return cardname;
    }

    public String getCardtype() {
        return cardtype;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getIscreditcard() {
        return iscreditcard;
    }

    public String getPhone() {
        return phone;
    }

    public String getPopularizeCode() {
        return popularizeCode;
    }

    public String getRealName() {
        return realName;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setAbbreviation(String abbreviation) {
        this.abbreviation = abbreviation;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public void setBankimage(String bankimage) {
        this.bankimage = bankimage;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public void setCardNo(String cardNo) {
        this.cardNo = cardNo;
    }

    public void setCardname(String cardname) {
        this.cardname = cardname;
    }

    public void setCardtype(String cardtype) {
        this.cardtype = cardtype;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIscreditcard(String iscreditcard) {
        this.iscreditcard = iscreditcard;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPopularizeCode(String popularizeCode) {
        this.popularizeCode = popularizeCode;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
