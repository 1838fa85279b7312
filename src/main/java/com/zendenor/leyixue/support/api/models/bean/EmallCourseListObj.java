/*
 * Groups the current video with its category id and the other videos in that category, as three
 * fields set and read through plain accessors. Both the list and the single video are held as
 * references, and nothing here ties thisVideo to any element of the list.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class EmallCourseListObj extends BaseObj{
    public int thisCategoryId;
    public EmallVideoObj thisVideo;
    public List<EmallVideoObj> videoListInTheSameCategory;

    public int getThisCategoryId() {
        return thisCategoryId;
    }

    public EmallVideoObj getThisVideo() {
        return thisVideo;
    }

    public List<EmallVideoObj> getVideoListInTheSameCategory() {
        return videoListInTheSameCategory;
    }

    public void setThisCategoryId(int thisCategoryId) {
        this.thisCategoryId = thisCategoryId;
    }

    public void setThisVideo(EmallVideoObj thisVideo) {
        this.thisVideo = thisVideo;
    }

    public void setVideoListInTheSameCategory(List<EmallVideoObj> videoListInTheSameCategory) {
        this.videoListInTheSameCategory = videoListInTheSameCategory;
    }
}
