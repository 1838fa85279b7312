/*
 * Holds one user account's data as public mutable String fields with matching getters and setters,
 * without validation or synchronisation. Most accessors pass values through unchanged. Two getters
 * parse numeric text into an int, with zero for null or empty, and getHeadPortrait turns a
 * relative path into an absolute one by prefixing a host from ApiClient, writing the result back
 * into the field.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

import app.network.ApiClient;

import java.util.List;

public class AccountObj extends BaseObj {
    /**
     * Values are kept as text exactly as set. Nothing here trims them, and null and empty stay
     * distinct except in getDirectNum, getIsHomeEditionVip and getHeadPortrait, which treat both
     * the same.
     */
    public String token;
    public String balance;
    public String userID;
    public String userCode;
    public String appCode;
    public String userName;
    public String password;
    public String sex;
    public String region;
    public String cardNum;
    /**
     * May hold an absolute address or a relative path, and getHeadPortrait rewrites a relative
     * path in place the first time it is read.
     */
    public String headPortrait;
    public String createTime;
    public String remark;
    public String parentId;
    public String parentPhone;
    public String birthDate;
    public String parentRealName;
    public String roleType;
    public String parentStatus;
    public String belongToUser;
    public String businessManagerId;
    public String businessManagerName;
    public String realname;
    public String code;
    public String address;
    public String grandpaPhone;
    public String grandpaId;
    public String email;
    public String idCard;
    /**
     * The setter stores the given list reference and the getter returns that same reference, so
     * changes made through either side show on the other; it is null until set.
     */
    public List<String> imageList;

    public String phone;//电话号码
    public String phoneVerificationCode;

    public String popularizeCode;//推广码
    public String state;//用户状态
    /**
     * Kept as text and read as a number through getDirectNum.
     */
    public String directNum;
    public String employeeId;
    public String popularizeIdString;
    public String championsStatus;
    public String certificationStatus;
    public String roles;
    public String enterpriseId;
    public String enterprise;
    /**
     * These flag fields are Strings rather than booleans, and this class never reads their text,
     * so any meaning depends on the caller's comparison.
     */
    public String isStaff;
    public String isCalcelEmployee;
    public String isEmployee;
    public String isTeamApply;
    public String enterpriseName;
    public String isGoldVip;
    /**
     * Kept as text and read as a number through getIsHomeEditionVip.
     */
    public String isHomeEditionVip;
    public String random;
    public String sign;
    public String oldToken;
    public String oldRandom;
    public String oldPassword;
    public String systemSign;
    public String imgData;
    public String openId;
    public String tikuRoleCode;
    public String savantSolveStatus;
    public String popBuyStatus;
    public String videoApplyStatus;
    public String videoLiveStatus;
    public String popPrice;
    /**
     * A primitive, so it reads false until set.
     */
    public boolean usable;
    public String vipLevel;

    /**
     * Returns the separate isVip boolean, which vipLevel, isGoldVip and isHomeEditionVip do not
     * affect; nothing in this class keeps them consistent.
     */
    public boolean isVip() {
        return isVip;
    }

    public void setVip(boolean isVip) {
        this.isVip = isVip;
    }

    /**
     * Declared after its accessors, which Java permits; it defaults to false.
     */
    public boolean isVip;

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getPopPrice() {
        return popPrice;
    }

    public void setPopPrice(String popPrice) {
        this.popPrice = popPrice;
    }

    public String getPopBuyStatus() {
        return popBuyStatus;
    }

    public String getVideoApplyStatus() {
        return videoApplyStatus;
    }

    public String getVideoLiveStatus() {
        return videoLiveStatus;
    }

    public void setPopBuyStatus(String popBuyStatus) {
        this.popBuyStatus = popBuyStatus;
    }

    public void setVideoApplyStatus(String videoApplyStatus) {
        this.videoApplyStatus = videoApplyStatus;
    }

    public void setVideoLiveStatus(String videoLiveStatus) {
        this.videoLiveStatus = videoLiveStatus;
    }

    public String getSavantSolveStatus() {
        return savantSolveStatus;
    }

    public void setSavantSolveStatus(String savantSolveStatus) {
        this.savantSolveStatus = savantSolveStatus;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getOldToken() {
        return oldToken;
    }

    public void setOldToken(String oldToken) {
        this.oldToken = oldToken;
    }

    public String getOldRandom() {
        return oldRandom;
    }

    public void setOldRandom(String oldRandom) {
        this.oldRandom = oldRandom;
    }

    public String getOldPassword() {
        return oldPassword;
    }

    public void setOldPassword(String oldPassword) {
        this.oldPassword = oldPassword;
    }

    public String getSystemSign() {
        return systemSign;
    }

    public void setSystemSign(String systemSign) {
        this.systemSign = systemSign;
    }

    public String getEmployeeId() {
        return employeeId;
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getPopularizeIdString() {
        return popularizeIdString;
    }

    public void setPopularizeIdString(String popularizeIdString) {
        this.popularizeIdString = popularizeIdString;
    }

    public String getChampionsStatus() {
        return championsStatus;
    }

    public void setChampionsStatus(String championsStatus) {
        this.championsStatus = championsStatus;
    }

    public String getCertificationStatus() {
        return certificationStatus;
    }

    public void setCertificationStatus(String certificationStatus) {
        this.certificationStatus = certificationStatus;
    }

    public String getRoles() {
        return roles;
    }

    public void setRoles(String roles) {
        this.roles = roles;
    }

    public String getEnterpriseId() {
        return enterpriseId;
    }

    public void setEnterpriseId(String enterpriseId) {
        this.enterpriseId = enterpriseId;
    }

    public String getEnterpriseName() {
        return enterpriseName;
    }

    public void setEnterpriseName(String enterpriseName) {
        this.enterpriseName = enterpriseName;
    }

    public String getIsGoldVip() {
        return isGoldVip;
    }

    public void setIsGoldVip(String isGoldVip) {
        this.isGoldVip = isGoldVip;
    }

    /**
     * Null or empty text gives 0, and otherwise Integer.valueOf parses it and the result is
     * unboxed, so "1" gives 1. Text such as " 1" or "yes", or a number beyond int range, throws
     * NumberFormatException.
     */
    public int getIsHomeEditionVip() {
        if (isHomeEditionVip == null || TextUtils.isEmpty(isHomeEditionVip)) {
            return 0;
        } else {
            return Integer.valueOf(isHomeEditionVip);
        }
    }

    public String getIsStaff() {
        return isStaff;
    }

    public void setIsStaff(String isStaff) {
        this.isStaff = isStaff;
    }

    public String getIsCalcelEmployee() {
        return isCalcelEmployee;
    }

    public void setIsCalcelEmployee(String isCalcelEmployee) {
        this.isCalcelEmployee = isCalcelEmployee;
    }

    public String getIsEmployee() {
        return isEmployee;
    }

    public void setIsEmployee(String isEmployee) {
        this.isEmployee = isEmployee;
    }

    public String getEnterprise() {
        return enterprise;
    }

    public void setEnterprise(String enterprise) {
        this.enterprise = enterprise;
    }

    public String getIsTeamApply() {
        return isTeamApply;
    }

    public void setIsTeamApply(String isTeamApply) {
        this.isTeamApply = isTeamApply;
    }

    public String getPopularizeCode() {
        return popularizeCode;
    }

    public void setPopularizeCode(String popularizeCode) {
        this.popularizeCode = popularizeCode;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    /**
     * Same parsing as getIsHomeEditionVip: "12" gives 12, null or "" gives 0, and "12.5" or "abc"
     * throws NumberFormatException.
     */
    public int getDirectNum() {
        if (directNum == null || TextUtils.isEmpty(directNum)) {
            return 0;
        } else {
            return Integer.valueOf(directNum);
        }
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getPhoneVerificationCode() {
        return phoneVerificationCode;
    }

    public void setPhoneVerificationCode(String phoneVerificationCode) {
        this.phoneVerificationCode = phoneVerificationCode;
    }

    /**
     * Returns the shared reference described on the field, not a copy.
     */
    public List<String> getImageList() {
        return imageList;
    }

    public void setImageList(List<String> imageList) {
        this.imageList = imageList;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }


    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getParentRealName() {
        return parentRealName;
    }

    public void setParentRealName(String parentRealName) {
        this.parentRealName = parentRealName;
    }

    public String getParentPhone() {
        return parentPhone;
    }

    public void setParentPhone(String parentPhone) {
        this.parentPhone = parentPhone;
    }

    public String getGrandpaPhone() {
        return grandpaPhone;
    }

    public void setGrandpaPhone(String grandpaPhone) {
        this.grandpaPhone = grandpaPhone;
    }

    public String getGrandpaId() {
        return grandpaId;
    }

    public void setGrandpaId(String grandpaId) {
        this.grandpaId = grandpaId;
    }

    public String getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(String birthDate) {
        this.birthDate = birthDate;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUserID() {
        return userID;
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public String getAppCode() {
        return appCode;
    }

    public void setAppCode(String appCode) {
        this.appCode = appCode;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    /**
     * Example: a stored "/img/a.png" becomes the host plus "/img/a.png" and is saved. A second
     * call then sees the "http" prefix and returns it unchanged, while null or empty values come
     * back as they are.
     */
    public String getHeadPortrait() {
        // Relative paths are resolved against the server host
        if (!TextUtils.isEmpty(headPortrait) && !headPortrait.startsWith("http")) {
            // The prefixed value replaces the field, so reading has a side effect; a later
            // setHeadPortrait with a relative path is prefixed again on the next read.
            headPortrait = ApiClient.host("https://api.example") + headPortrait;
        }
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getParentStatus() {
        return parentStatus;
    }

    public void setParentStatus(String parentStatus) {
        this.parentStatus = parentStatus;
    }

    public String getBelongToUser() {
        return belongToUser;
    }

    public void setBelongToUser(String belongToUser) {
        this.belongToUser = belongToUser;
    }

    public String getBusinessManagerId() {
        return businessManagerId;
    }

    public void setBusinessManagerId(String businessManagerId) {
        this.businessManagerId = businessManagerId;
    }

    public String getBusinessManagerName() {
        return businessManagerName;
    }

    public void setBusinessManagerName(String businessManagerName) {
        this.businessManagerName = businessManagerName;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleType() {
        return roleType;
    }

    public void setRoleType(String roleType) {
        this.roleType = roleType;
    }


    /**
     * Declared below its accessors like roleID and roleName, and otherwise a plain String field
     * like the rest.
     */
    public String roleCode;

    public String getRoleID() {
        return roleID;
    }

    public void setRoleID(String roleID) {
        this.roleID = roleID;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String roleID;
    public String roleName;

    public String getImgData() {
        return imgData;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getTikuRoleCode() {
        return tikuRoleCode;
    }

    public void setTikuRoleCode(String tikuRoleCode) {
        this.tikuRoleCode = tikuRoleCode;
    }
}
