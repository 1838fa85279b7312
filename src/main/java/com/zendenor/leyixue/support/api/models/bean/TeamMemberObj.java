/*
 * Holds one team member record as string fields with plain accessors. Two getters derive values:
 * getImgSrc turns a relative image path into an absolute one, and getZhituiType classifies the
 * record from employeeId.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class TeamMemberObj extends BaseObj {
    //userId=下级小U的ID；buyVIPNum=代表已购数量；popularizeNum代表推广人数；
    // phone=代表手机号；realName=代表用户名
    public String phone;
    public String realName;
    /**
     * imgSrc may hold either a full URL or a path; getImgSrc rewrites it in place when it is read,
     * so later reads and the public field see the prefixed form.
     */
    public String imgSrc;
    public String sortNum;
    public String employeeId;
    public String popularizeCode;//邀请码。
    public String buyVIPNum;
    public String agreeType;
    public String popularizeNum;
    public String promotionExpenses;
    public String userId;
    public String parentRealName;
    public String parentPhone;

    public String getAgreeType() {
        return agreeType;
    }

    public String getBuyVIPNum() {
        return buyVIPNum;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getImgSrc() {
        // Only non-empty values that do not start with "http" get the fixed host prefix; null or
        // empty values stay as they are, and since "https" also starts with "http", a full URL is
        // left alone. Because the result is stored back, a path such as "/a.png" is prefixed once
        // and found already prefixed on later calls.
        if (!TextUtils.isEmpty(imgSrc) && !imgSrc.startsWith("http")) {
            imgSrc = "https://app.example" + imgSrc;
        }
        return imgSrc;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public String getParentRealName() {
        return parentRealName;
    }

    public String getPhone() {
        return phone;
    }

    public String getPopularizeCode() {
        return popularizeCode;
    }

    public String getPopularizeNum() {
        return popularizeNum;
    }

    public String getPromotionExpenses() {
        return promotionExpenses;
    }

    public String getRealName() {
        return realName;
    }

    public String getSortNum() {
        return sortNum;
    }

    public String getUserId() {
        return userId;
    }

    public boolean getZhituiType() {
        // True when employeeId is null, the literal text "null", or "-1"; an empty string or any
        // other value gives false.
        if (employeeId == null || TextUtils.equals(employeeId, "null") || TextUtils.equals(this.employeeId, "-1")) {
            return true;
        }
        return false;
    }

    public void setAgreeType(String agreeType) {
        this.agreeType = agreeType;
    }

    public void setBuyVIPNum(String buyVIPNum) {
        this.buyVIPNum = buyVIPNum;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public void setImgSrc(String imgSrc) {
        this.imgSrc = imgSrc;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public void setParentRealName(String parentRealName) {
        this.parentRealName = parentRealName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setPopularizeCode(String popularizeCode) {
        this.popularizeCode = popularizeCode;
    }

    public void setPopularizeNum(String popularizeNum) {
        this.popularizeNum = popularizeNum;
    }

    public void setPromotionExpenses(String promotionExpenses) {
        this.promotionExpenses = promotionExpenses;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSortNum(String sortNum) {
        this.sortNum = sortNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
