/*
 * Holds one record with a title, a picture path, a detail link, an audit status and who created
 * and last updated it, as public fields with plain getters and setters. Unlike ArticleObj, every
 * getter here returns its field exactly as stored: the picture path gets no host prefix and the
 * times are not shortened. Ids are kept as Strings, while auditingStatus is an int that reads 0
 * when unset. It extends BaseObj, so it is Serializable.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class AdvertInfoObj extends BaseObj {
    /**
     * Held as a String, so ids are compared by text with equals, not by number, and an absent id
     * stays null.
     */
    public String id;
    public String title;
    public String operateId;
    public String operateRealName;//zhen shi xing ming
    public String msgType;

    public String picPath;//pic
    public String createTime;
    /**
     * A primitive int, so an audit status missing from the source reads as 0.
     */
    public int auditingStatus;
    public String detailUrl;
    /**
     * A primitive boolean that reads false when never set.
     */
    public boolean del;
    public String updatePhone;
    public String photoType;
    public String updateRealName;
    public String updateTime;
    public String updateUserId;
    public String operatePhone;
    public String remark;
    /**
     * Kept as raw text, and getSendTime does not cut it to 10 characters as ArticleObj does for
     * its times.
     */
    public String sendTime;

    public int getAuditingStatus() {
        return auditingStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public String getMsgType() {
        return msgType;
    }

    public String getOperateId() {
        return operateId;
    }

    public String getOperatePhone() {
        return operatePhone;
    }

    public String getOperateRealName() {
        return operateRealName;
    }

    public String getPhotoType() {
        return photoType;
    }

    /**
     * Returns the path as stored, with no host prefix added, so a relative path stays relative and
     * callers must complete it themselves.
     */
    public String getPicPath() {
        return picPath;
    }

    public String getRemark() {
        return remark;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatePhone() {
        return updatePhone;
    }

    public String getUpdateRealName() {
        return updateRealName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
    }

    public boolean isDel() {
        return del;
    }

    public void setAuditingStatus(int auditingStatus) {
        this.auditingStatus = auditingStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setOperatePhone(String operatePhone) {
        this.operatePhone = operatePhone;
    }

    public void setOperateRealName(String operateRealName) {
        this.operateRealName = operateRealName;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSendTime(String sendTime) {
        this.sendTime = sendTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatePhone(String updatePhone) {
        this.updatePhone = updatePhone;
    }

    public void setUpdateRealName(String updateRealName) {
        this.updateRealName = updateRealName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUpdateUserId(String updateUserId) {
        this.updateUserId = updateUserId;
    }
}
