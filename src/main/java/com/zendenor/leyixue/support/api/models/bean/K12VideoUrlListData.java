/*
 * Wraps a replay response: vip status in vipInfo and the playable videos in videos.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

/**
 * 再次播放数据封装
 */
public class K12VideoUrlListData extends BaseObj {
    public K12VideoVipInfo vipInfo; //用户完整信息
    /**
     * No initializer, so getVideos returns null until set.
     */
    public List<K12VideoUrlObj> videos;

    public List<K12VideoUrlObj> getVideos() {
        return videos;
    }

    public K12VideoVipInfo getVipInfo() {
        return vipInfo;
    }

    public void setVideos(List<K12VideoUrlObj> videos) {
        this.videos = videos;
    }

    public void setVipInfo(K12VideoVipInfo vipInfo) {
        this.vipInfo = vipInfo;
    }
}
