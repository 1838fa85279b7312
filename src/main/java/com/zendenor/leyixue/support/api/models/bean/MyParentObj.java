/*
 * Holds one link between a main user and a setting user, each with a user id, real name and phone,
 * plus the parent's sex, a creation time and a del value. Every field is a string with a plain
 * getter and setter, and no accessor checks or converts values.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class MyParentObj extends BaseObj {

    public String createTime;
    /**
     * del is kept as a string here, so any test of it compares text; MeetCodeObj stores its del as
     * a boolean instead.
     */
    public String del;
    public String id;
    /**
     * mainPhone and settingPhone are plain strings; no format or length check happens on set or
     * get.
     */
    public String mainPhone;
    public String mainRealName;
    public String mainUserId;
    public String parentSex;
    public String settingPhone;
    public String settingRealName;
    public String settingUserId;

    public String getCreateTime() {
        return createTime;
    }

    public String getDel() {
        return del;
    }

    public String getId() {
        return id;
    }

    public String getMainPhone() {
        return mainPhone;
    }

    public String getMainRealName() {
        return mainRealName;
    }

    public String getMainUserId() {
        return mainUserId;
    }

    public String getParentSex() {
        return parentSex;
    }

    public String getSettingPhone() {
        return settingPhone;
    }

    public String getSettingRealName() {
        return settingRealName;
    }

    public String getSettingUserId() {
        return settingUserId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMainPhone(String mainPhone) {
        this.mainPhone = mainPhone;
    }

    public void setMainRealName(String mainRealName) {
        this.mainRealName = mainRealName;
    }

    public void setMainUserId(String mainUserId) {
        this.mainUserId = mainUserId;
    }

    public void setParentSex(String parentSex) {
        this.parentSex = parentSex;
    }

    public void setSettingPhone(String settingPhone) {
        this.settingPhone = settingPhone;
    }

    public void setSettingRealName(String settingRealName) {
        this.settingRealName = settingRealName;
    }

    public void setSettingUserId(String settingUserId) {
        this.settingUserId = settingUserId;
    }
}
