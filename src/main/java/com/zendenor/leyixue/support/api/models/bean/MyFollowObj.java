/*
 * Holds one followed user as strings: id, user name, real name, avatar, sex, introduction and a
 * followed value, with that user's live room nested as a LiveRoomInfoObj. Every accessor here
 * passes its value straight through. Any cleanup of the room's cover, title or status comes from
 * LiveRoomInfoObj's own getters.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class MyFollowObj extends BaseObj {

    public String avatar;
    public String followed;
    /**
     * Reads through the nested room's getters can rewrite that object's fields, for example
     * getCoverUrl, and anyone holding the same reference sees the change.
     */
    public LiveRoomInfoObj liveRoom;
    public String personalIntroduce;
    public String realName;
    public String sex;
    public String userId;
    public String userName;

    public String getAvatar() {
        return avatar;
    }

    public String getFollowed() {
        return followed;
    }

    public LiveRoomInfoObj getLiveRoom() {
        return liveRoom;
    }

    public String getPersonalIntroduce() {
        return personalIntroduce;
    }

    public String getRealName() {
        return realName;
    }

    public String getSex() {
        return sex;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setFollowed(String followed) {
        this.followed = followed;
    }

    public void setLiveRoom(LiveRoomInfoObj liveRoom) {
        this.liveRoom = liveRoom;
    }

    public void setPersonalIntroduce(String personalIntroduce) {
        this.personalIntroduce = personalIntroduce;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
