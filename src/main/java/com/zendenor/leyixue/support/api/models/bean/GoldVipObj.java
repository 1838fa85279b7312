/*
 * Holds one user record: an id, a name and a phone as text, a gold-vip flag kept as a string, and
 * three integer counts. Every field is public and also has a plain getter and setter. None of them
 * checks input or derives a value, so an unset string stays null and an unset count stays 0.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * 黄金会员对象.
 */

public class GoldVipObj extends BaseObj {

    public String userId;// 老师id
    public String realName;// 老师真实姓名
    public String phone;// 老师电话
    /**
     * The flag is stored as text, not a boolean, and nothing in this class reads or compares its
     * value.
     */
    public String isGoldVip;// 是否是黄金会员
    /**
     * The three counts are independent ints; no code here keeps them consistent with each other.
     */
    public int directPushNum;// 直接推荐人数
    public int teamNum;// 团队人数
    public int regNum;// 注册量


    public int getDirectPushNum() {
        return directPushNum;
    }

    public String getIsGoldVip() {
        return isGoldVip;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public int getRegNum() {
        return regNum;
    }

    public int getTeamNum() {
        return teamNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setDirectPushNum(int directPushNum) {
        this.directPushNum = directPushNum;
    }

    public void setIsGoldVip(String isGoldVip) {
        this.isGoldVip = isGoldVip;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRegNum(int regNum) {
        this.regNum = regNum;
    }

    public void setTeamNum(int teamNum) {
        this.teamNum = teamNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
