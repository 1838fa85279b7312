/*
 * Describes one recorded live session: room title and description, cover images, original and
 * download URLs, video keys and ids, the owner's user id and phone, and create and update times.
 * All accessors are plain reads or writes except getCreateTime, which shortens the stored value to
 * its first ten characters.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class LiveRecordVideoObj extends BaseObj {
    public String cid;
    public String coverUrl;
    public String createTime;
    public String downloadOrigUrl;
    /**
     * Starts false and changes only through setHasPull or a direct write.
     */
    public boolean hasPull;
    public int id;
    public String liveCover;
    public String origUrl;
    public String origVideoKey;
    public String phone;
    public String roomDesc;
    public String roomTitle;
    public String updateTime;
    public int userId;
    public String vid;
    public String videoName;


    public String getCid() {
        return cid;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    // 只保留前10位
    public String getCreateTime() {
        // createTime must be non-null here, since length() is called on it. A value longer than 10
        // characters is cut to its first 10, so a 19-character string keeps characters 0 to 9,
        // while a value of 10 or fewer is returned as is.
        if (createTime.length() > 10) {
            // The cut value is written back to the field, so the full string is gone after the
            // first call and later calls return the short form directly.
            createTime = createTime.substring(0, 10);
        }
        return createTime;
    }

    public String getDownloadOrigUrl() {
        return downloadOrigUrl;
    }

    public int getId() {
        return id;
    }

    public String getLiveCover() {
        return liveCover;
    }

    public String getOrigUrl() {
        return origUrl;
    }

    public String getOrigVideoKey() {
        return origVideoKey;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    /**
     * Unlike getCreateTime, this returns the stored text unshortened.
     */
    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public String getVid() {
        return vid;
    }

    public String getVideoName() {
        return videoName;
    }

    public boolean isHasPull() {
        return hasPull;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * Stores the full value; it is shortened only when getCreateTime is next called.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDownloadOrigUrl(String downloadOrigUrl) {
        this.downloadOrigUrl = downloadOrigUrl;
    }

    public void setHasPull(boolean hasPull) {
        this.hasPull = hasPull;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setOrigUrl(String origUrl) {
        this.origUrl = origUrl;
    }

    public void setOrigVideoKey(String origVideoKey) {
        this.origVideoKey = origVideoKey;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
