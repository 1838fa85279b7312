/*
 * Holds one wrong-question entry: its category id and name, difficulty degree, title, question id,
 * owner ids, a deleted flag, a label and two yt fields. Each value sits in a plain public field
 * with a getter and setter, and no accessor transforms or checks what it stores.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class ErrorQueObj extends BaseObj {
    public String cate;
    public String cateName;
    public String createTime;
    public String degree;
    public boolean del;
    /**
     * The record's own int id, separate from the String questionId.
     */
    public int id;
    public String label;
    public String Label;
    public String phone;
    public String questionId;
    public String title;
    /**
     * An int, unlike the String ids stored in the same record.
     */
    public int userId;
    public String ytId;
    public String ytKey;

    public String getCate() {
        return cate;
    }

    public String getCateName() {
        return cateName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDegree() {
        return degree;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return Label;
    }

    public String getPhone() {
        return phone;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getTitle() {
        return title;
    }

    public int getUserId() {
        return userId;
    }

    public String getYtId() {
        return ytId;
    }

    public String getYtKey() {
        return ytKey;
    }

    public boolean isDel() {
        return del;
    }

    public void setCate(String cate) {
        this.cate = cate;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDegree(String degree) {
        this.degree = degree;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLabel(String label) {
        Label = label;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setYtId(String ytId) {
        this.ytId = ytId;
    }

    public void setYtKey(String ytKey) {
        this.ytKey = ytKey;
    }
}
