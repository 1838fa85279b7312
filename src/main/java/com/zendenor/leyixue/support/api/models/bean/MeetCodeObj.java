/*
 * Holds one record built around a speech: subject, speaker, place, start and end times, coupon,
 * join and operator details, and file and speaker head paths. Most accessors return fields
 * unchanged. getFilePath and getSpeakerHeadPath prefix relative paths with a fixed host, and the
 * two speech time getters cut values to ten characters. All four write the result back into the
 * field, so the raw value is lost after the first read.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class MeetCodeObj extends BaseObj
{

    public String buyNum;
    public String couponId;
    public String couponName;
    public String couponStatus;
    public String createTime;
    public boolean del;
    public String filePath;
    public String hotel;
    /**
     * Unlike most fields, id, joinId, lessonId and speechPlaceId are ints and del is a boolean, so
     * an unset value reads as 0 or false rather than null.
     */
    public int id;
    public int joinId;
    public String joinName;
    public String joinNum;
    public String joinStatus;
    public int lessonId;
    public String operateId;
    public String operateName;
    public String reserveEndTime;
    public String speaker;
    public String speakerHeadPath;
    public String speechEndTime;
    public int speechPlaceId;
    public String speechPlaceName;
    public String speechStartTime;
    public String speechSubject;
    public String updateTime;

    public String getBuyNum() {
        return buyNum;
    }

    public String getCouponId() {
        return couponId;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponStatus() {
        return couponStatus;
    }

    public String getCreateTime() {
        return createTime;
    }

    public boolean isDel() {
        return del;
    }

    /**
     * Null and empty paths, and paths already starting with "http", are returned untouched. Any
     * other path is prefixed and stored back, so later calls return it without a second prefix.
     */
    public String getFilePath() {
        // relative paths are resolved against the server host
        if(!TextUtils.isEmpty(filePath) && !filePath.startsWith("http"))
            filePath = "https://media.example" + filePath;

        return filePath;
    }

    public String getHotel() {
        return hotel;
    }

    public int getId() {
        return id;
    }

    public int getJoinId() {
        return joinId;
    }

    public String getJoinName() {
        return joinName;
    }

    public String getJoinNum() {
        return joinNum;
    }

    public String getJoinStatus() {
        return joinStatus;
    }

    public int getLessonId() {
        return lessonId;
    }

    public String getOperateId() {
        return operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    /**
     * reserveEndTime, like createTime and updateTime, is returned whole; only the two speech times
     * are cut to ten characters.
     */
    public String getReserveEndTime() {
        return reserveEndTime;
    }

    public String getSpeaker() {
        return speaker;
    }

    /**
     * Follows the same rule as getFilePath: a non-empty path not starting with "http" is prefixed
     * once and stored back, and null, empty and absolute paths pass through.
     */
    public String getSpeakerHeadPath() {
        if(!TextUtils.isEmpty(speakerHeadPath) && !speakerHeadPath.startsWith("http"))
            speakerHeadPath = "https://media.example" + speakerHeadPath;

        return speakerHeadPath;
    }

    // keeps only the date part
    public String getSpeechEndTime() {
        // Keeps the first 10 characters and stores the cut value, so a 19-character value becomes
        // 10 characters on the first call and stays so on later calls; values of 10 or fewer
        // characters are kept. speechEndTime must not be null, as length() on null throws
        // NullPointerException.
        if(speechEndTime.length() > 10)
            speechEndTime = speechEndTime.substring(0,10);

        return speechEndTime;
    }

    public int getSpeechPlaceId() {
        return speechPlaceId;
    }

    public String getSpeechPlaceName() {
        return speechPlaceName;
    }

    /**
     * Works like getSpeechEndTime: a value longer than 10 characters is cut to its first 10 and
     * the field is overwritten, and a null speechStartTime makes length() throw
     * NullPointerException.
     */
    public String getSpeechStartTime() {
        if(speechStartTime.length() > 10)
            speechStartTime = speechStartTime.substring(0,10);

        return speechStartTime;
    }

    public String getSpeechSubject() {
        return speechSubject;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setBuyNum(String buyNum) {
        this.buyNum = buyNum;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public void setCouponStatus(String couponStatus) {
        this.couponStatus = couponStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setJoinId(int joinId) {
        this.joinId = joinId;
    }

    public void setJoinName(String joinName) {
        this.joinName = joinName;
    }

    public void setJoinNum(String joinNum) {
        this.joinNum = joinNum;
    }

    public void setJoinStatus(String joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public void setOperateId(String operateId) {
        this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setSpeakerHeadPath(String speakerHeadPath) {
        this.speakerHeadPath = speakerHeadPath;
    }

    public void setSpeechEndTime(String speechEndTime) {
        this.speechEndTime = speechEndTime;
    }

    public void setSpeechPlaceId(int speechPlaceId) {
        this.speechPlaceId = speechPlaceId;
    }

    public void setSpeechPlaceName(String speechPlaceName) {
        this.speechPlaceName = speechPlaceName;
    }

    public void setSpeechStartTime(String speechStartTime) {
        this.speechStartTime = speechStartTime;
    }

    public void setSpeechSubject(String speechSubject) {
        this.speechSubject = speechSubject;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
}
