/*
 * Carries a playAuth string and a videoSize string as given, with plain getters and setters and no
 * parsing of the size.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class VideoAuthObj extends BaseObj {
    public String playAuth;
    public String videoSize;

    public String getPlayAuth() {
        return playAuth;
    }

    public String getVideoSize() {
        return videoSize;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setVideoSize(String videoSize) {
        this.videoSize = videoSize;
    }
}
