/*
 * A child section in a nested listing: id, parent id, a last-item marker and name, plus the videos
 * under it and an expanded flag the UI toggles.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.ArrayList;
import java.util.List;

public class SpecialSonObj extends BaseObj {
    public int id;
    public int parent_id;
    /**
     * An int marker, not a boolean; callers test it against a specific value, and nothing here
     * limits what it holds.
     */
    public int is_last;
    public String name;
    /**
     * Starts as an empty list, so getVideoList never returns null unless setVideoList(null) is
     * called. The setter replaces the list reference itself rather than its contents.
     */
    public List<K12VideoObj> videoList = new ArrayList<>();//每个模块下的视频列表
    public boolean expand;

    public int getId() {
        return id;
    }

    public int getIs_last() {
        return is_last;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public List<K12VideoObj> getVideoList() {
        return videoList;
    }

    public boolean isExpand() {
        return expand;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setVideoList(List<K12VideoObj> videoList) {
        this.videoList = videoList;
    }
}
