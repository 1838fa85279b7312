/*
 * Holds one record of string, int and boolean fields with plain accessors, and extends BaseObj.
 * getDay is the only accessor with logic: it derives day from giveTypeCode and writes the result
 * back into the day field. Reading the public day field directly can therefore give a different
 * value before and after a getDay call.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.bean.BaseObj;

public class ExchangeHistoryObj extends BaseObj {
    public String code;
    public String createTime;
    public String endTime;
    public String day;
    /**
     * This code is an int, while typeCode below is a String, and only giveTypeCode drives getDay.
     */
    public int giveTypeCode;
    public String giveTypeName;
    public String name;
    public String phone;
    public String realName;
    public String typeCode;
    public String typeName;
    public String userTime;
    public boolean del;
    public int status;
    public int userId;

    public String getCode() {
        return code;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * Maps giveTypeCode 0 to "1", 1 to "7", 2 to "30", 3 to "365" and 4 to a fixed non-numeric
     * label, and stores that in day before returning it. Any other code, such as 5 or -1, leaves
     * day untouched, so the result is whatever setDay last stored, or null. For example,
     * setDay("90") with giveTypeCode 2 makes getDay return "30" and overwrites the stored "90".
     */
    public String getDay() {
        switch (giveTypeCode){
            case 0:
                day = "1";
                break;
            case 1:
                day = "7";
                break;
            case 2:
                day = "30";
                break;
            case 3:
                day = "365";
                break;
            case 4:
                day = "永久";
                break;
        }
        return day;
    }

    public String getEndTime() {
        return endTime;
    }

    public int getGiveTypeCode() {
        return giveTypeCode;
    }

    public String getGiveTypeName() {
        return giveTypeName;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getUserTime() {
        return userTime;
    }

    public boolean isDel() {
        return del;
    }

    public int getStatus() {
        return status;
    }

    public int getUserId() {
        return userId;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    /**
     * A value set here lasts only while giveTypeCode is outside 0 to 4; otherwise the next getDay
     * call replaces it.
     */
    public void setDay(String day) {
        this.day = day;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setGiveTypeCode(int giveTypeCode) {
        this.giveTypeCode = giveTypeCode;
    }

    public void setGiveTypeName(String giveTypeName) {
        this.giveTypeName = giveTypeName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUserTime(String userTime) {
        this.userTime = userTime;
    }
}
