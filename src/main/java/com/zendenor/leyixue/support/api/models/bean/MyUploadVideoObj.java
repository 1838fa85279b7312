/*
 * Holds one uploaded video record as strings: title, author, file URL, price, classification,
 * school and grade details, the review fields audiType and audiDesc, and a usable flag. Apart from
 * getShenhe, which turns audiType into a review status label, every accessor returns or stores its
 * field unchanged. Unlike the other beans here, fileUrl gets no host prefix on read.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class MyUploadVideoObj extends BaseObj {

    public String audiDesc;
    /**
     * audiType holds the review code as a string; getShenhe recognises only "0", "1" and "2".
     */
    public String audiType;
    public String authorName;
    public String classify;
    public String collageClass;
    public String fileUrl;
    public String graduationCollege;
    public String id;
    public String keyPointTime;
    public String major;
    public String price;
    public String school;
    public String tempVideoId;
    public String title;
    public String videoType;
    public String ytGradeName;
    public String ytGradePeriod;
    public String ytName;
    /**
     * usable is a primitive boolean, so an unset value reads as false.
     */
    public boolean usable;

    public String getAudiDesc() {
        return audiDesc;
    }

    public String getAudiType() {
        return audiType;
    }

    // review status label
    public String getShenhe(){
        // "0" gives 待审核, "1" gives 审核通过, "2" gives 审核失败, and any other code gives an empty string.
        // audiType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (audiType){
            case "0" :
                return "待审核";

            case "1" :
                return "审核通过";

            case "2" :
                return "审核失败";
        }

        return "";
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getClassify() {
        return classify;
    }

    public String getCollageClass() {
        return collageClass;
    }

    /**
     * Returned exactly as stored: a relative path gets no host prefix here, unlike
     * MeetCodeObj.getFilePath.
     */
    public String getFileUrl() {
        return fileUrl;
    }

    public String getGraduationCollege() {
        return graduationCollege;
    }

    public String getId() {
        return id;
    }

    public String getKeyPointTime() {
        return keyPointTime;
    }

    public String getMajor() {
        return major;
    }

    /**
     * price is a string, so callers must parse it before any arithmetic; null and empty values
     * pass through unchanged.
     */
    public String getPrice() {
        return price;
    }

    public String getSchool() {
        return school;
    }

    public String getTempVideoId() {
        return tempVideoId;
    }

    public String getTitle() {
        return title;
    }

    public String getVideoType() {
        return videoType;
    }

    public String getYtGradeName() {
        return ytGradeName;
    }

    public String getYtGradePeriod() {
        return ytGradePeriod;
    }

    public String getYtName() {
        return ytName;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setAudiDesc(String audiDesc) {
        this.audiDesc = audiDesc;
    }

    public void setAudiType(String audiType) {
        this.audiType = audiType;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setCollageClass(String collageClass) {
        this.collageClass = collageClass;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setGraduationCollege(String graduationCollege) {
        this.graduationCollege = graduationCollege;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKeyPointTime(String keyPointTime) {
        this.keyPointTime = keyPointTime;
    }

    public void setMajor(String major) {
        this.major = major;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setTempVideoId(String tempVideoId) {
        this.tempVideoId = tempVideoId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setVideoType(String videoType) {
        this.videoType = videoType;
    }

    public void setYtGradeName(String ytGradeName) {
        this.ytGradeName = ytGradeName;
    }

    public void setYtGradePeriod(String ytGradePeriod) {
        this.ytGradePeriod = ytGradePeriod;
    }

    public void setYtName(String ytName) {
        this.ytName = ytName;
    }
}
