/*
 * Holds one live room's record as strings: identifiers, a push URL, HLS, HTTP and RTMP pull URLs,
 * cover, title, announcement, online count and a status code. Most accessors return their field
 * unchanged, while getCoverUrl, getLiveCover, getRoomTitle and getStatusString reshape values for
 * display. getCoverUrl and getLiveCover write their result back into the field, so the raw value
 * is gone after the first read.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class LiveRoomInfoObj extends BaseObj {

    public String announcement;
    public String chatroomId;
    public String cid;
    public String coverUrl;
    public String createTime;
    public String ctime;
    public String hlsPullUrl;
    public String httpPullUrl;
    public String id;
    public String imgData;
    public String liveCover;
    public String onlineCount;
    public String pushUrl;
    public String realName;
    public String roomDesc;
    public String roomTitle;
    public String rtmpPullUrl;
    /**
     * status holds a code as a string; getStatusString recognises only "0", "1" and "2".
     */
    public String status;
    public String token;
    public String userId;

    public String getAnnouncement() {
        return announcement;
    }

    public String getChatroomId() {
        return chatroomId;
    }

    public String getCid() {
        return cid;
    }

    /**
     * Null and empty values, and values already starting with "http", come back unchanged.
     */
    public String getCoverUrl() {
        // relative paths are resolved against the server host
        if (!TextUtils.isEmpty(coverUrl) && !coverUrl.startsWith("http")) {
            // The prefixed value is stored back into coverUrl, so a second call sees a value
            // starting with "http" and does not add the prefix again.
            coverUrl = "https://media.example" + coverUrl;
        }
        return coverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCtime() {
        return ctime;
    }

    public String getHlsPullUrl() {
        return hlsPullUrl;
    }

    public String getHttpPullUrl() {
        return httpPullUrl;
    }

    public String getId() {
        return id;
    }

    public String getImgData() {
        return imgData;
    }

    /**
     * Turns the literal text "null" into an empty string and stores it back; an actual null field
     * is returned as null, because TextUtils.equals is false when only one argument is null.
     */
    public String getLiveCover() {
        if(TextUtils.equals("null", liveCover))
            liveCover = "";
        return liveCover;
    }

    public String getOnlineCount() {
        return onlineCount;
    }

    public String getPushUrl() {
        return pushUrl;
    }

    public String getRealName() {
        return realName;
    }

    public String getRoomDesc() {
        return roomDesc;
    }

    /**
     * Unlike getLiveCover, this does not write back: a null field and the literal text "null" both
     * yield an empty string, while roomTitle keeps its value.
     */
    public String getRoomTitle() {

        if(roomTitle != null && ! TextUtils.equals(roomTitle, "null")){
            return roomTitle;
        }

        return "";
    }

    public String getRtmpPullUrl() {
        return rtmpPullUrl;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Maps "0" to 空闲中, "1" to 直播中 and "2" to 已结束, and any other code to an empty string. status
     * must not be null, since a switch on a null String throws NullPointerException.
     */
    public String getStatusString() {

        switch (status){
            case "0" :
                return "空闲中";

            case "1" :
                return "直播中";

            case "2" :
                return "已结束";
        }

        return "";
    }

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public void setChatroomId(String chatroomId) {
        this.chatroomId = chatroomId;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCtime(String ctime) {
        this.ctime = ctime;
    }

    public void setHlsPullUrl(String hlsPullUrl) {
        this.hlsPullUrl = hlsPullUrl;
    }

    public void setHttpPullUrl(String httpPullUrl) {
        this.httpPullUrl = httpPullUrl;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImgData(String imgData) {
        this.imgData = imgData;
    }

    public void setLiveCover(String liveCover) {
        this.liveCover = liveCover;
    }

    public void setOnlineCount(String onlineCount) {
        this.onlineCount = onlineCount;
    }

    public void setPushUrl(String pushUrl) {
        this.pushUrl = pushUrl;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setRoomDesc(String roomDesc) {
        this.roomDesc = roomDesc;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public void setRtmpPullUrl(String rtmpPullUrl) {
        this.rtmpPullUrl = rtmpPullUrl;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
