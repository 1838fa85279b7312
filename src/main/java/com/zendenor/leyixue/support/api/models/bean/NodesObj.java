/*
 * A tree node for a content outline. Each node carries its own list of child nodes of the same
 * type, so the tree can be of any depth. Each node also carries display state (selected, expanded)
 * that the UI flips through setters, and progress values kept as text.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class NodesObj extends BaseObj {
    public int id;
    public int pid;
    public String name;
    public String level;
    /**
     * Stored on its own, apart from nodes. Neither setter updates the other, so code that builds
     * or edits the tree must keep leaf and the child list in step.
     */
    public boolean leaf;
    public String md5;
    public boolean hasEvaluation;//是否有评估
    /**
     * Kept as a String like userScore, so any progress arithmetic must parse it first. A null or
     * non-numeric value is passed through here unchecked.
     */
    public String rate;//进度条总值
    public String userScore;//用户反馈数值
    /**
     * Child nodes, null unless set or filled in from data. Code walking the tree should treat null
     * and an empty list alike as having no children.
     */
    public List<NodesObj> nodes;
    public int sort;//排序
    /**
     * Not touched by any server-side field logic here: selected and expand default to false on
     * every new node and change only through their setters.
     */
    public boolean selected;//是否选中
    public boolean expand;//是否展开

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getMd5() {
        return md5;
    }

    public String getName() {
        return name;
    }

    public List<NodesObj> getNodes() {
        return nodes;
    }

    public int getPid() {
        return pid;
    }

    public String getRate() {
        return rate;
    }

    public int getSort() {
        return sort;
    }

    public String getUserScore() {
        return userScore;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isHasEvaluation() {
        return hasEvaluation;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setHasEvaluation(boolean hasEvaluation) {
        this.hasEvaluation = hasEvaluation;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNodes(List<NodesObj> nodes) {
        this.nodes = nodes;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
