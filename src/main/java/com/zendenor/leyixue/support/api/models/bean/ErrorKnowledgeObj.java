/*
 * Describes one knowledge-point error record for a user: how many wrong questions it has, how many
 * are mastered, its pass state and query type, and when it was created, updated and last
 * practised. The ids are ints here, unlike the string subject and grade ids in EntityObj. Every
 * field is a plain value with its own getter and setter.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class ErrorKnowledgeObj extends BaseObj {
    /**
     * Times are kept as the strings received; unlike EmallVideoObj, nothing here trims them.
     */
    public String createTime; // 创建时间
    public int errorNum; // 错题数量
    public int gradeId; // 年级id
    public int id; // id
    public boolean isPass; // 是否已经闯关成功
    public String knowledges; // 分布的知识点
    public String lastTime; // 上次做该知识点难点错题的时间
    /**
     * Held as a raw int; values other than the two listed are stored without a check.
     */
    public int queryType; // 类型(1:闯关 2:专属)
    public int rate; // 一网打尽闯关率（闯关时，为保持单位统一，展示为：1/4，分母需转换为百）
    /**
     * Stored independently of errorNum; nothing here keeps rightNum at or below errorNum.
     */
    public int rightNum; // 已掌握数量
    public int subjectId; // subjectId
    public String updateTime; // 更新时间
    public int userId; // 用户ID
    public boolean usable; // 是否可用

    public String getCreateTime() {
        return createTime;
    }

    public int getErrorNum() {
        return errorNum;
    }

    public int getGradeId() {
        return gradeId;
    }

    public int getId() {
        return id;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public String getLastTime() {
        return lastTime;
    }

    public int getQueryType() {
        return queryType;
    }

    public int getRate() {
        return rate;
    }

    public int getRightNum() {
        return rightNum;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isPass() {
        return isPass;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrorNum(int errorNum) {
        this.errorNum = errorNum;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setRate(int rate) {
        this.rate = rate;
    }

    public void setRightNum(int rightNum) {
        this.rightNum = rightNum;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }
}
