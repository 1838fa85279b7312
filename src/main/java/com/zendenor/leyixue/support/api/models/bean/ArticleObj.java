/*
 * Holds one record with a title, a picture path, a detail link and timestamps, using public fields
 * with getters and setters. Three getters rewrite their field on read: getPicPath adds a fixed
 * host prefix to relative paths, and getCreateTime and getUpdateTime cut the text to 10
 * characters, each storing the result back. Other getters and all setters pass values through
 * unchanged, so a value set later is changed only when its getter runs again.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class ArticleObj extends BaseObj {
    public String id;
    public String title;
    public String updateUserId;
    public String updateRealName;

    public String picPath;
    public String createTime;
    public String detailUrl;
    public boolean del;
    /**
     * An int here, while AdvertInfoObj holds msgType as a String, so the two cannot be compared
     * directly.
     */
    public int msgType;
    public String updatePhone;
    public String photoType;
    public String updateTime;
    public String sendTime;

    /**
     * Calls length() with no null check, so createTime must be set first. A value longer than 10
     * characters is cut to its first 10 and saved back, so the full text is gone after the first
     * call.
     */
    public String getCreateTime() {
        if (createTime.length() > 10){
            createTime = createTime.substring(0,10);
        }
        return createTime;
    }

    public String getDetailUrl() {
        return detailUrl;
    }

    public String getId() {
        return id;
    }

    public int getMsgType() {
        return msgType;
    }

    public String getPhotoType() {
        return photoType;
    }

    /**
     * Null or empty paths pass through. A path not starting with http gets the host prefix, and
     * because the result is saved back, a second call finds http at the front and adds nothing.
     */
    public String getPicPath() {
        if (!TextUtils.isEmpty(picPath) && !picPath.startsWith("http")){
            picPath = "https://api.example"+picPath;
        }
        return picPath;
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

    /**
     * Uses the same cut and write-back as getCreateTime. sendTime, by contrast, is returned whole.
     */
    public String getUpdateTime() {
        if (updateTime.length() > 10){
            updateTime = updateTime.substring(0,10);
        }
        return updateTime;
    }

    public String getUpdateUserId() {
        return updateUserId;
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

    public void setDetailUrl(String detailUrl) {
        this.detailUrl = detailUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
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
