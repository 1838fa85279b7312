/*
 * Serves both as a video record and as a node in an expandable tree. Each node holds a children
 * list and a parent reference, set separately through setChildren and setParent. The level, root
 * and leaf checks and the parent-expanded test all walk these links. Collapsing a node collapses
 * its whole subtree, and two getters rewrite their own fields when they run.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class EmallVideoObj extends BaseObj {
    public boolean catalog;
    public int cateId;
    public String cateName;
    public String createTime;
    public String duration;
    public String fileUrl;
    public boolean free;// [是否是试听课程]
    public String introductionImgUrl;
    public boolean isVip;// [是否是vip用户]
    public String pname;
    public boolean theCurrent;// [当前页面]
    public String title;
    public int vid;
    public String videoId;

    public boolean isExpand = false;//默认不展开
    /**
     * Starts as an empty list so that isLeaf and setExpand can iterate it on a fresh node;
     * setChildren can replace it with the caller's list.
     */
    public List<EmallVideoObj> children = new ArrayList<>();
    public int id;
    public int pid;//父ID
    public String name;
    private int icon;
    public int iconExpand = -1;
    public int iconNoExpand = -1;
    public boolean isNewAdd = true;
    /**
     * Neither the constructor nor setChildren sets this. Until setParent is called it stays null,
     * and the node counts as a root at level 0.
     */
    private EmallVideoObj parent;
    private boolean isChecked;

    public EmallVideoObj(int id, int pid, String name) {
        this.id = id;
        this.pid = pid;
        this.name = name;
        icon = -1;
    }

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    /**
     * Replaces a null list with a new empty one and stores it, so the caller gets a list it can
     * add to.
     */
    public List<EmallVideoObj> getChildren() {
        if (children == null) {
            children = new ArrayList<>();
        }
        return children;
    }

    public String getCreateTime() {
        // Keeps only the first 10 characters and writes them back, so a 19-character value is cut
        // to 10 and the longer form is lost for later calls. Null values, and values of 10 or
        // fewer characters, are returned unchanged.
        if (createTime != null && createTime.length() > 10) {
            createTime = createTime.substring(0, 10);
        }
        return createTime;
    }

    public String getDuration() {
        return duration;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public int getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getIntroductionImgUrl() {
        // Uses the same in-place prefixing as the column cover URL: a non-empty value that does
        // not start with "http" gets the host prepended once and is then stored.
        if (!TextUtils.isEmpty(introductionImgUrl) && !introductionImgUrl.startsWith("http")) {
            introductionImgUrl = "https://app.example" + introductionImgUrl;
        }
        return introductionImgUrl;
    }

    /**
     * Counts parent links recursively: a root is 0, its child 1 and a grandchild 2.
     */
    public int getLevel() {
        return parent == null ? 0 : parent.getLevel() + 1;
    }

    public String getName() {
        return name;
    }

    public EmallVideoObj getParent() {
        return parent;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getTitle() {
        return title;
    }

    public int getVid() {
        return vid;
    }

    public String getVideoId() {
        return videoId;
    }

    public boolean isCatalog() {
        return catalog;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public boolean isFree() {
        return free;
    }

    /**
     * A node whose children list is empty is a leaf, whatever its pid holds.
     */
    public boolean isLeaf() {
        return children.size() == 0;
    }

    public boolean isNewAdd() {
        return isNewAdd;
    }

    /**
     * A root has no parent, so it returns false. Otherwise only the direct parent's flag is
     * checked, not those of higher ancestors.
     */
    public boolean isParentExpand() {
        if (parent == null)
            return false;
        return parent.isExpand();
    }

    public boolean isRoot() {
        return parent == null;
    }

    public boolean isTheCurrent() {
        return theCurrent;
    }

    public boolean isVip() {
        return isVip;
    }

    public void setCatalog(boolean catalog) {
        this.catalog = catalog;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setChildren(List<EmallVideoObj> children) {
        this.children = children;
    }


    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    /**
     * Expanding changes only this node. Collapsing recurses through the children, so every
     * descendant ends up collapsed, and a later expand of this node does not reopen them.
     */
    public void setExpand(boolean expand) {
        isExpand = expand;
        if (!expand) {
            for (EmallVideoObj child : this.children) {
                child.setExpand(expand);
            }
        }
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntroductionImgUrl(String introductionImgUrl) {
        this.introductionImgUrl = introductionImgUrl;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNewAdd(boolean newAdd) {
        isNewAdd = newAdd;
    }

    public void setParent(EmallVideoObj parent) {
        this.parent = parent;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setTheCurrent(boolean theCurrent) {
        this.theCurrent = theCurrent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVid(int vid) {
        this.vid = vid;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }
}
