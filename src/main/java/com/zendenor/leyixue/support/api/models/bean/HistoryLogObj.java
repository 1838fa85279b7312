/*
 * Holds one history entry that links an int user id to a classify value, a grade name and period,
 * a subject name and a creation time. All seven fields are public with plain getters and setters,
 * and nothing is parsed or checked.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class HistoryLogObj extends BaseObj {
    public String classify;
    /**
     * The creation time is kept as whatever text was stored; no date parsing happens here.
     */
    public String createTime;
    public String gradeName;
    public String gradePeriod;
    /**
     * id and userId are ints here, unlike the string ids in HomeWorkObj, so they read 0 when never
     * set.
     */
    public int id;
    public String subjectName;
    public int userId;

    public String getClassify() {
        return classify;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getGradePeriod() {
        return gradePeriod;
    }

    public int getId() {
        return id;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public int getUserId() {
        return userId;
    }

    public void setClassify(String classify) {
        this.classify = classify;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setGradePeriod(String gradePeriod) {
        this.gradePeriod = gradePeriod;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
