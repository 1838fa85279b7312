/*
 * Holds one record that links an applying side and a receiving side, each with an id, a name and a
 * phone, plus a duty id, name and code, a title, a creation time, an opeateStatus value and a
 * delete flag. Every field, del included, is a String, so flags and ids are compared as text, and
 * an absent value stays null rather than defaulting to false or 0. All getters and setters read
 * and write fields directly, with none of the rewriting that ActiveObj does.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class ApplyObj extends BaseObj {


    /**
     * All ids here, including applyId, receiveId and dutyId, are Strings, so leading zeros are
     * kept and equality needs equals.
     */
    public String id;
    public String receiveId;
    public String applyName;
    public String applyId;
    public String applyTitle;
    public String applyPhone;
    public String receivePhone;
    public String dutyId;
    public String receiveName;
    /**
     * Returned whole by getCreateTime, without the 10-character cut that ArticleObj applies.
     */
    public String createTime;
    public String dutyName;
    /**
     * Stored as free text; the setter accepts any String and checks no set of allowed values.
     */
    public String opeateStatus;
    public String dutyCode;
    /**
     * A String here, whereas ArticleObj and AdvertInfoObj keep del as a boolean, so callers must
     * test its text, not a truth value.
     */
    public String del;

    public String getApplyId() {
        return applyId;
    }

    public String getApplyName() {
        return applyName;
    }

    public String getApplyPhone() {
        return applyPhone;
    }

    public String getApplyTitle() {
        return applyTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDel() {
        return del;
    }

    public String getDutyCode() {
        return dutyCode;
    }

    public String getDutyId() {
        return dutyId;
    }

    public String getDutyName() {
        return dutyName;
    }

    public String getId() {
        return id;
    }

    public String getOpeateStatus() {
        return opeateStatus;
    }

    public String getReceiveId() {
        return receiveId;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceivePhone() {
        return receivePhone;
    }

    public void setApplyId(String applyId) {
        this.applyId = applyId;
    }

    public void setApplyName(String applyName) {
        this.applyName = applyName;
    }

    public void setApplyPhone(String applyPhone) {
        this.applyPhone = applyPhone;
    }

    public void setApplyTitle(String applyTitle) {
        this.applyTitle = applyTitle;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setDutyCode(String dutyCode) {
        this.dutyCode = dutyCode;
    }

    public void setDutyId(String dutyId) {
        this.dutyId = dutyId;
    }

    public void setDutyName(String dutyName) {
        this.dutyName = dutyName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOpeateStatus(String opeateStatus) {
        this.opeateStatus = opeateStatus;
    }

    public void setReceiveId(String receiveId) {
        this.receiveId = receiveId;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceivePhone(String receivePhone) {
        this.receivePhone = receivePhone;
    }
}
