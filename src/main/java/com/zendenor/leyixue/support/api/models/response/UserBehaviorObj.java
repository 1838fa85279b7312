/*
 * Holds one record of a user's learning counts, such as videos, questions and knowledge points,
 * along with a rank, ids and time values kept as text. Plain accessors read and write each public
 * field. getDate is the only method with logic, and it turns statisticsDate from yyyyMMdd text
 * into a pattern the caller chooses.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.bean.BaseObj;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class UserBehaviorObj extends BaseObj {

    public String id;
    public int videoCount;
    public int learnBeanCount;
    public int allKnowledgeCount;
    public int correctKnowledgeCount;//掌握知识点
    public int schoolRank;
    public int allQuestionCount;
    public int rightQuestionCount;
    public int errorQuestionCount;
    /**
     * createTime and updateTime are kept as raw strings, and nothing in this class parses them,
     * unlike statisticsDate.
     */
    public String createTime;
    public String updateTime;
    public String usable;
    /**
     * Expected as yyyyMMdd text, which getDate parses, and a null value makes getDate fall back to
     * the current date.
     */
    public String statisticsDate;
    public int userId;
    public int gradeId;
    public int errorKnowledgeCount;//错误知识点

    public int getAllKnowledgeCount() {
        return allKnowledgeCount;
    }

    public int getAllQuestionCount() {
        return allQuestionCount;
    }

    public int getCorrectKnowledgeCount() {
        return correctKnowledgeCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getErrorKnowledgeCount() {
        return errorKnowledgeCount;
    }

    public int getErrorQuestionCount() {
        return errorQuestionCount;
    }

    public int getGradeId() {
        return gradeId;
    }

    public String getId() {
        return id;
    }

    public int getLearnBeanCount() {
        return learnBeanCount;
    }

    public int getRightQuestionCount() {
        return rightQuestionCount;
    }

    public int getSchoolRank() {
        return schoolRank;
    }

    public String getStatisticsDate() {
        return statisticsDate;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUsable() {
        return usable;
    }

    public int getUserId() {
        return userId;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public void setAllKnowledgeCount(int allKnowledgeCount) {
        this.allKnowledgeCount = allKnowledgeCount;
    }

    public void setAllQuestionCount(int allQuestionCount) {
        this.allQuestionCount = allQuestionCount;
    }

    public void setCorrectKnowledgeCount(int correctKnowledgeCount) {
        this.correctKnowledgeCount = correctKnowledgeCount;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setErrorKnowledgeCount(int errorKnowledgeCount) {
        this.errorKnowledgeCount = errorKnowledgeCount;
    }

    public void setErrorQuestionCount(int errorQuestionCount) {
        this.errorQuestionCount = errorQuestionCount;
    }

    public void setGradeId(int gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLearnBeanCount(int learnBeanCount) {
        this.learnBeanCount = learnBeanCount;
    }

    public void setRightQuestionCount(int rightQuestionCount) {
        this.rightQuestionCount = rightQuestionCount;
    }

    public void setSchoolRank(int schoolRank) {
        this.schoolRank = schoolRank;
    }

    public void setStatisticsDate(String statisticsDate) {
        this.statisticsDate = statisticsDate;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsable(String usable) {
        this.usable = usable;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    /**
     * Returns statisticsDate re-rendered with format: it parses the text as yyyyMMdd and then
     * formats it with the given pattern, both steps using the default locale and time zone. For
     * example, a format of "dd/MM" turns yyyyMMdd text into its day and month digits joined by a
     * slash. format must be a valid SimpleDateFormat pattern, because the constructor throws
     * IllegalArgumentException for a bad one and that exception is not caught here.
     */
    public String getDate(String format){
        SimpleDateFormat outputFormat = new SimpleDateFormat(format);
        // Both formatters are created new on each call, so no SimpleDateFormat instance is shared
        // between calls or threads.
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");
        Date date = null;
        try {
            // A null statisticsDate yields today's date in the requested pattern, not null.
            date = statisticsDate == null ? new Date() : inputFormat.parse(statisticsDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // A date in another form is shown as the server sent it.
            return statisticsDate;
        }
        // Reached only after a successful parse or the null fallback, so date is never null at
        // this point.
        return outputFormat.format(date);
    }

}
