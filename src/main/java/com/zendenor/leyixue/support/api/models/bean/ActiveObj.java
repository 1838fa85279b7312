/*
 * Holds one record whose fields cover reservation and speech time ranges, speaker, place and cover
 * images, coupon, fee and join counts, as public fields with getters and setters. Most getters
 * return their field untouched. Five image-path getters and four time getters change the stored
 * value when read and write the result back into the field, so later reads, including direct field
 * access, see the changed form. Setters store values as given, so a value set after a getter ran
 * is changed again only on that getter's next call. It extends BaseObj, so instances are
 * Serializable and can format epoch-second times.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class ActiveObj  extends BaseObj {
    
    public String columnCode;
    public String couponStatus;
    /**
     * headCover, speakCover, speakPhote, customorAttestation and spontaneousMoments may hold
     * either a relative path or a full URL; read them through their getters to get the
     * host-prefixed form.
     */
    public String headCover;
    public String speakCover;
    /**
     * Unlike the cover fields, this path is returned unchanged by getSpeakerHeadPath, with no host
     * prefix added.
     */
    public String speakerHeadPath;
    /**
     * createTime and updateTime are returned in full by their getters, unlike the four reserve and
     * speech times below, which are cut on read.
     */
    public String createTime;
    public String updateTime;
    /**
     * The reserve and speech time fields are read through getters that call length() with no null
     * check, so each must hold a value before its getter runs.
     */
    public String reserveStartTime;
    public String reserveEndTime;
    public String speechStartTime;
    public String speechEndTime;
    public String speechSubject;
    public String speaker;
    public String speakPhote;
    public String customorAttestation;
    public String spontaneousMoments;
    public String speechPlaceName;
    public String speechPlaceId;
    public String hotel;
    public String speechContent;
    public String meetingStatus;
    public String status;
    /**
     * A primitive int, like joinMax, buyNum, residueNum and operateId, so a value the source omits
     * reads as 0 and cannot be told apart from a real 0.
     */
    public int id;
    public int operateId;
    public String operateName;
    /**
     * A primitive boolean, so it reads false when never set.
     */
    public boolean del;
    public String subtitle;
    public int joinMax;
    public String lessonTypeName;
    public String lessonTypeCode;
    public String videoId;
    public String fileUrl;
    public int buyNum;
    public String couponName;
    public int residueNum;
    /**
     * Held as a String, not a boolean, so callers must compare its text, and a missing value stays
     * null.
     */
    public String isUseCoupon;
    public String couponId;
    /**
     * Fees are kept as text, not a number, so no arithmetic or range check happens here.
     */
    public String fees;
    public String feesStatus;
    public String state;
    /**
     * A primitive boolean that is false until set, separate from the String status, state and
     * meetingStatus fields.
     */
    public boolean joinStatus;

    public int getBuyNum() {
        return buyNum;
    }

    public String getColumnCode() {
        return columnCode;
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

    /**
     * Null or empty values are returned as they are. Any other value that does not start with
     * http, which also covers https, gets the fixed host prefix. The prefixed string replaces the
     * field, so the next call sees http at the front and does not add the prefix twice. For
     * example, a stored /a/b.png comes back as the host followed by /a/b.png, and a second call
     * returns that same string.
     */
    public String getCustomorAttestation() {
        if (!TextUtils.isEmpty(customorAttestation) && !customorAttestation.startsWith("http")){
            customorAttestation = "https://api.example"+customorAttestation;
        }
        return customorAttestation;
    }

    public String getFees() {
        return fees;
    }

    public String getFeesStatus() {
        return feesStatus;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    /**
     * Uses the same prefix-and-store rule as getCustomorAttestation, so after the first call the
     * field itself holds the full URL.
     */
    public String getHeadCover() {
        if (!TextUtils.isEmpty(headCover) && !headCover.startsWith("http")){
            headCover = "https://api.example"+headCover;
        }
        return headCover;
    }

    public String getHotel() {
        return hotel;
    }

    public int getId() {
        return id;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public int getJoinMax() {
        return joinMax;
    }

    public String getLessonTypeCode() {
        return lessonTypeCode;
    }

    public String getLessonTypeName() {
        return lessonTypeName;
    }

    public String getMeetingStatus() {
        return meetingStatus;
    }

    public int getOperateId() {
        return operateId;
    }

    public String getOperateName() {
        return operateName;
    }

    /**
     * When the value is longer than 10 characters, only its first 10 are kept, and the cut value
     * is stored back, so the rest is lost from the field for good. A 19-character timestamp comes
     * back as its first 10 characters, while a value of 10 characters or fewer comes back whole.
     * The field must be non-null here.
     */
    public String getReserveEndTime() {
        if (reserveEndTime.length() > 10){
            reserveEndTime = reserveEndTime.substring(0,10);
        }
        return reserveEndTime;
    }

    /**
     * Uses the same cut to 10 characters and write-back as getReserveEndTime, with the same need
     * for a non-null value.
     */
    public String getReserveStartTime() {
        if (reserveStartTime.length() > 10){
            reserveStartTime = reserveStartTime.substring(0,10);
        }
        return reserveStartTime;
    }

    public int getResidueNum() {
        return residueNum;
    }

    /**
     * Uses the same host-prefix rule as getHeadCover, storing the prefixed path back into
     * speakCover.
     */
    public String getSpeakCover() {
        if (!TextUtils.isEmpty(speakCover) && !speakCover.startsWith("http")){
            speakCover = "https://api.example"+speakCover;
        }
        return speakCover;
    }

    /**
     * Uses the same host-prefix rule and write-back as the other cover getters, applied to
     * speakPhote.
     */
    public String getSpeakPhote() {
        if (!TextUtils.isEmpty(speakPhote) && !speakPhote.startsWith("http")){
            speakPhote = "https://api.example"+speakPhote;
        }
        return speakPhote;
    }

    public String getSpeaker() {
        return speaker;
    }

    public String getSpeakerHeadPath() {
        return speakerHeadPath;
    }

    public String getSpeechContent() {
        return speechContent;
    }

    /**
     * Uses the same 10-character cut and write-back as the reserve time getters, and needs
     * speechEndTime to be non-null.
     */
    public String getSpeechEndTime() {
        if (speechEndTime.length() > 10){
            speechEndTime = speechEndTime.substring(0,10);
        }
        return speechEndTime;
    }

    public String getSpeechPlaceId() {
        return speechPlaceId;
    }

    public String getSpeechPlaceName() {
        return speechPlaceName;
    }

    /**
     * Cuts speechStartTime to at most 10 characters and stores the result, the same way
     * getSpeechEndTime does.
     */
    public String getSpeechStartTime() {
        if (speechStartTime.length() > 10){
            speechStartTime = speechStartTime.substring(0,10);
        }
        return speechStartTime;
    }

    public String getSpeechSubject() {
        return speechSubject;
    }

    /**
     * Uses the same host-prefix rule and write-back as the other image getters, here applied to
     * spontaneousMoments.
     */
    public String getSpontaneousMoments() {
        if (!TextUtils.isEmpty(spontaneousMoments) && !spontaneousMoments.startsWith("http")){
            spontaneousMoments = "https://api.example"+spontaneousMoments;
        }
        return spontaneousMoments;
    }

    public String getState() {
        return state;
    }

    public String getStatus() {
        return status;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isDel() {
        return del;
    }

    public boolean isJoinStatus() {
        return joinStatus;
    }

    public void setBuyNum(int buyNum) {
        this.buyNum = buyNum;
    }

    public void setColumnCode(String columnCode) {
        this.columnCode = columnCode;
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

    public void setCustomorAttestation(String customorAttestation) {
        this.customorAttestation = customorAttestation;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setFees(String fees) {
        this.fees = fees;
    }

    public void setFeesStatus(String feesStatus) {
        this.feesStatus = feesStatus;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    /**
     * A relative path set here stays relative in the field until getHeadCover is next called.
     */
    public void setHeadCover(String headCover) {
        this.headCover = headCover;
    }

    public void setHotel(String hotel) {
        this.hotel = hotel;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public void setJoinMax(int joinMax) {
        this.joinMax = joinMax;
    }

    public void setJoinStatus(boolean joinStatus) {
        this.joinStatus = joinStatus;
    }

    public void setLessonTypeCode(String lessonTypeCode) {
        this.lessonTypeCode = lessonTypeCode;
    }

    public void setLessonTypeName(String lessonTypeName) {
        this.lessonTypeName = lessonTypeName;
    }

    public void setMeetingStatus(String meetingStatus) {
        this.meetingStatus = meetingStatus;
    }

    public void setOperateId(int operateId) {
        this.operateId = operateId;
    }

    public void setOperateName(String operateName) {
        this.operateName = operateName;
    }

    /**
     * Stores the full text untouched; the 10-character cut happens only when getReserveEndTime is
     * next called.
     */
    public void setReserveEndTime(String reserveEndTime) {
        this.reserveEndTime = reserveEndTime;
    }

    public void setReserveStartTime(String reserveStartTime) {
        this.reserveStartTime = reserveStartTime;
    }

    public void setResidueNum(int residueNum) {
        this.residueNum = residueNum;
    }

    public void setSpeakCover(String speakCover) {
        this.speakCover = speakCover;
    }

    public void setSpeakPhote(String speakPhote) {
        this.speakPhote = speakPhote;
    }

    public void setSpeaker(String speaker) {
        this.speaker = speaker;
    }

    public void setSpeakerHeadPath(String speakerHeadPath) {
        this.speakerHeadPath = speakerHeadPath;
    }

    public void setSpeechContent(String speechContent) {
        this.speechContent = speechContent;
    }

    public void setSpeechEndTime(String speechEndTime) {
        this.speechEndTime = speechEndTime;
    }

    public void setSpeechPlaceId(String speechPlaceId) {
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

    public void setSpontaneousMoments(String spontaneousMoments) {
        this.spontaneousMoments = spontaneousMoments;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }
}
