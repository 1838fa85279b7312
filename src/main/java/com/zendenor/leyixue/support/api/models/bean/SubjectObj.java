/*
 * One subject or course entry: its id, sort number, deleted flag, creation time and several
 * yt-prefixed fields for the subject id, grade name and id, feature text, title and course count.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class SubjectObj extends BaseObj {
    public String createTime;
    /**
     * Defaults to false, so data without the flag is treated as not deleted. Filtering on it is
     * left to callers.
     */
    public boolean del;
    public int id;
    /**
     * Kept as an int, so unlike the text sort values in other beans it orders numerically.
     */
    public int sortNum;// 编号,用来排序
    public int ytId;// 学科id
    public String ytGradeName;// 所属年级名称
    public String ytKey;// 学科特色
    public String ytName;// 课程名称
    public int ytSize;// 课程数量
    /**
     * The spelling ytSubjuctGrade is used consistently by the field and both accessors, so
     * renaming it means changing all three together.
     */
    public int ytSubjuctGrade;// 年级id
    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getSortNum() {
        return sortNum;
    }

    public String getYtGradeName() {
        return ytGradeName;
    }

    public int getYtId() {
        return ytId;
    }

    public String getYtKey() {
        return ytKey;
    }

    public String getYtName() {
        return ytName;
    }

    public int getYtSize() {
        return ytSize;
    }

    public int getYtSubjuctGrade() {
        return ytSubjuctGrade;
    }

    public boolean isDel() {
        return del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }

    public void setYtGradeName(String ytGradeName) {
        this.ytGradeName = ytGradeName;
    }

    public void setYtId(int ytId) {
        this.ytId = ytId;
    }

    public void setYtKey(String ytKey) {
        this.ytKey = ytKey;
    }

    public void setYtName(String ytName) {
        this.ytName = ytName;
    }

    public void setYtSize(int ytSize) {
        this.ytSize = ytSize;
    }

    public void setYtSubjuctGrade(int ytSubjuctGrade) {
        this.ytSubjuctGrade = ytSubjuctGrade;
    }
}
