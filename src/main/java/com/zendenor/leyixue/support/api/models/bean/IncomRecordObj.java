/*
 * Holds one income or expense record between an operating user and a receiving user: int ids, text
 * names, phones, title and content, an int type code, an amount and a creation time. Everything is
 * public with plain getters and setters, and no value is parsed. IncomeObj carries a list of these
 * records as one page.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class IncomRecordObj extends BaseObj {
    public String createTime;
    /**
     * Defaults to false and is read through isDel; nothing here acts on it.
     */
    public boolean del;
    /**
     * The record id is an int, so it reads 0 when never set.
     */
    public int id;

    /**
     * 收益类型
     */
    public int opearateType;

    /**
     * 操作内容
     */
    public String operateContent;

    /**
     * 操作人id
     */
    public int operateId;

    /**
     * 操作人名字
     */
    public String operateName;

    /**
     * 操作人电话
     */
    public String operatePhone;

    /**
     * 操作标题
     */
    public String operateTitle;

    /**
     * 收款人
     */
    public int receiveId;
    /**
     * receiveName and receivePhone are plain text stored beside receiveId; no lookup fills them
     * from the id.
     */
    public String receiveName;
    public String receivePhone;

    /**
     * 收益金额
     */
    public String receivePrice;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getOpearateType() {
        return opearateType;
    }

    public String getOperateContent() {
        return operateContent;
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

    public String getOperateTitle() {
        return operateTitle;
    }

    public int getReceiveId() {
        return receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public String getReceivePrice() {
        return receivePrice;
    }

    public boolean isDel() {
        return del;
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

    public void setOpearateType(int opearateType) {
        this.opearateType = opearateType;
    }

    public void setOperateContent(String operateContent) {
        this.operateContent = operateContent;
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

    public void setOperateTitle(String operateTitle) {
        this.operateTitle = operateTitle;
    }

    public void setReceiveId(int receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }

    public void setReceivePrice(String receivePrice) {
        this.receivePrice = receivePrice;
    }
}
