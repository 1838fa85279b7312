package com.zendenor.leyixue.support.api.models.bean;

/**
 * One watched video, sent as a JSON string in the "behavior" request field.
 */
public class BehaviorObj extends BaseObj {
    public int videoId;
    public String videoName;

    public BehaviorObj(int videoId, String videoName) {
        this.videoId = videoId;
        this.videoName = videoName;
    }

    public int getVideoId() {
        return videoId;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoId(int videoId) {
        this.videoId = videoId;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }
}
