/*
 * Holds one catalog node of a book as a flat record that points to its parent through parent_id,
 * with the videos filed under that node carried in videoList. Fields are public and also reachable
 * through plain getters and setters, none of which check or convert values.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步目录
 */
public class K12CatelogObj extends BaseObj {

    public int bookId;
    public int id; // 当前目录id
    public int is_last; // 是否最后级 0中间级 1最后目录
    public int k12Id; // 网校id
    public String name; // 标题
    public int parent_id; // 父id，最上级为0
    /**
     * Starts false and changes only through setExpand or a direct write; nothing else in this
     * class reads it.
     */
    public boolean expand = false;

    /**
     * Starts as an empty list, so getVideoList returns non-null unless setVideoList is given null.
     */
    public List<K12VideoObj> videoList = new ArrayList<>();

    public int getBookId() {
        return bookId;
    }

    public int getId() {
        return id;
    }

    public int getIs_last() {
        return is_last;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getName() {
        return name;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isExpand() {
        return expand;
    }

    public List<K12VideoObj> getVideoList() {
        return videoList;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIs_last(int is_last) {
        this.is_last = is_last;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setVideoList(List<K12VideoObj> videoList) {
        this.videoList = videoList;
    }
}
