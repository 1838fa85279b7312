/*
 * Holds one homework assignment as issued to a class: ids, names, counts and rates kept mostly as
 * text, four lists of HomeworkImageObj, and timestamps. Most accessors are plain, but several
 * getters shape values for display. getAllRightNum, getCommitNum and getStudentNum write "0" back
 * into a blank field. getErrorNum, getRightNum and getSubjectName return an empty string for blank
 * or "null". getAverageRight and getRightRate turn a fraction into percent text, and getTime
 * measures the commit time against the deadline. Because the count getters change stored fields,
 * calling them before getUnCommitNum changes what it sees.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class HomeWorkObj extends BaseObj {
    public String allRightNum;//全对的学生
    /**
     * The four image lists answerImage, commitImage, modifyImage and questionImage are returned by
     * their getters as the stored reference, so callers share them, and each is null until set.
     */
    public List<HomeworkImageObj> answerImage;//试卷答案
    /**
     * A fraction as text, such as "0.57"; only getAverageRight turns it into a percent.
     */
    public String averageRight;
    /**
     * A plain number of seconds as text; getAverageTime appends the unit.
     */
    public String averageTime;
    public String classId;
    public String classIdStr;
    public String className;//班级名字
    public String classNum;
    public List<HomeworkImageObj> commitImage;
    /**
     * Numeric text. getCommitNum defaults it to "0" when blank, and getUnCommitNum parses it.
     */
    public String commitNum;//已提交的学生人数
    /**
     * Kept apart from commitStatusStr; setting one never updates the other.
     */
    public boolean commitStatus;
    public String commitStatusStr;
    /**
     * The commit time that getTime parses. When it is blank or the literal text "null", getTime
     * reports the overdue text.
     */
    public String commiyDateStr;
    public String cpHomeworkId;//班级的作业id
    public String createTime;
    public String createTimeStr;//作业布置时间
    public String editionId;//版本id
    public String editionName;//教材版本名
    public String errorNum;//答错的学生人数
    public String evaluationId;
    public String evaluationLevel;
    public String grade;
    public String gradeId;//年级id
    public String gradeName;//年级名
    /**
     * The deadline that getTime parses; homeworkEndTimeStr is a separate text field that getTime
     * never reads.
     */
    public String homeworkEndTime;//截止时间
    public String homeworkEndTimeStr;//作业结束时间
    public String homeworkInfoId;
    public String homeworkName;//作业名
    public String homeworkResult;//作业结果
    public String homeworkType;//作业类型
    public String id;//作业id
    public String isInspect;
    public String modifyDateStr;
    public List<HomeworkImageObj> modifyImage;//批改整卷作业
    public String noAllRightNum;//答错的人数
    public String ofClass;//班级id
    public String pharseId;
    public String pharseName;
    public List<HomeworkImageObj> questionImage;//试卷题
    public String rightNum;//提交的人中答对的人数
    /**
     * A fraction as text; getRightRate scales it to a whole percent.
     */
    public String rightRate;//正确率
    public String step;
    /**
     * Numeric text that getUnCommitNum parses together with commitNum.
     */
    public String studentNum;
    public String subjectId;//科目id
    public String subjectName;//科目名
    public String testPagerQuestUrl;
    public String testPaperId;
    public String times;
    public boolean usable;
    public String userId;//老师id
    public String userName;//老师名

    /**
     * Blank text is replaced by "0" in the field itself, so later direct reads of the field also
     * see "0". The literal text "null" is not caught here and passes through unchanged.
     */
    public String getAllRightNum() {
        if (allRightNum==null || TextUtils.isEmpty(allRightNum)) {
            allRightNum = "0";
        }
        return allRightNum;
    }

    public List<HomeworkImageObj> getAnswerImage() {
        return answerImage;
    }

    public String getAverageRight() {
        // Blank or "null" gives an empty string. Otherwise the fraction is scaled by 100, rounded to
        // one decimal and printed with String.valueOf, so the ".0" stays: "0.5" gives "50.0%" and
        // "0.57" gives "57.0%". Other non-numeric text throws NumberFormatException.
        if (averageRight==null || TextUtils.isEmpty(averageRight) || TextUtils.equals(averageRight, "null")) return "";
        return String.valueOf(Math.round(Double.valueOf(averageRight)*1000)/10.0)+"%";
    }

    /**
     * Blank gives a bare "0" with no unit; otherwise the unit character is appended, so "45" gives
     * "45秒".
     */
    public String getAverageTime() {
        if (averageTime==null || TextUtils.isEmpty(averageTime)) return "0";
        return averageTime + "秒";
    }

    public String getClassId() {
        return classId;
    }

    public String getClassIdStr() {
        return classIdStr;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNum() {
        return classNum;
    }

    public List<HomeworkImageObj> getCommitImage() {
        return commitImage;
    }

    /**
     * Writes "0" back into the field when it is blank, which also lets a later getUnCommitNum
     * parse it instead of meeting an empty string.
     */
    public String getCommitNum() {
        if (commitNum==null || TextUtils.isEmpty(commitNum)) {
            commitNum = "0";
        }
        return commitNum;
    }

    public String getCommitStatusStr() {
        return commitStatusStr;
    }

    public String getCommiyDateStr() {
        return commiyDateStr;
    }

    public String getCpHomeworkId() {
        return cpHomeworkId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCreateTimeStr() {
        return createTimeStr;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getEditionName() {
        return editionName;
    }

    /**
     * Blank or the literal text "null" yields an empty string, unlike the count getters that fall
     * back to "0"; the value is never parsed.
     */
    public String getErrorNum() {
        if (errorNum==null ||TextUtils.isEmpty(errorNum) || TextUtils.equals(errorNum, "null")) return "";
        return errorNum;
    }

    public String getEvaluationId() {
        return evaluationId;
    }

    public String getEvaluationLevel() {
        return evaluationLevel;
    }

    public String getGrade() {
        return grade;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getHomeworkEndTime() {
        return homeworkEndTime;
    }

    public String getHomeworkEndTimeStr() {
        return homeworkEndTimeStr;
    }

    public String getHomeworkInfoId() {
        return homeworkInfoId;
    }

    public String getHomeworkName() {
        return homeworkName;
    }

    public String getHomeworkResult() {
        return homeworkResult;
    }

    public String getHomeworkType() {
        return homeworkType;
    }

    public String getId() {
        return id;
    }

    public String getIsInspect() {
        return isInspect;
    }

    public String getModifyDateStr() {
        return modifyDateStr;
    }

    public List<HomeworkImageObj> getModifyImage() {
        return modifyImage;
    }

    public String getNoAllRightNum() {
        return noAllRightNum;
    }

    public String getOfClass() {
        return ofClass;
    }

    public String getPharseId() {
        return pharseId;
    }

    public String getPharseName() {
        return pharseName;
    }

    public List<HomeworkImageObj> getQuestionImage() {
        return questionImage;
    }

    /**
     * Follows the same empty-string rule as getErrorNum and returns any other text unparsed.
     */
    public String getRightNum() {
        if (rightNum==null || TextUtils.isEmpty(rightNum) || TextUtils.equals(rightNum, "null")) return "";
        return rightNum;
    }

    public String getRightRate() {
        if (rightRate==null || TextUtils.isEmpty(rightRate) || TextUtils.equals(rightRate, "null")) return "";
        // Scales the fraction by 100 and formats it with no decimals, rounded to a whole number:
        // "0.857" gives "86%" and "0.5" gives "50%". Any other non-numeric text throws
        // NumberFormatException.
        return String.format("%.0f%%", Double.valueOf(rightRate)*100);
    }

    public String getStep() {
        return step;
    }

    /**
     * Like getCommitNum, it stores "0" back into a blank field, which changes what getUnCommitNum
     * later parses.
     */
    public String getStudentNum() {
        if (studentNum==null || TextUtils.isEmpty(studentNum)) {
            studentNum = "0";
        }
        return studentNum;
    }

    public String getSubjectId() {
        return subjectId;
    }

    /**
     * Returns an empty string for blank or "null", and the stored name unchanged otherwise.
     */
    public String getSubjectName() {
        if (subjectName==null || TextUtils.isEmpty(subjectName) || TextUtils.equals(subjectName, "null")) return "";
        return subjectName;
    }

    public String getTestPagerQuestUrl() {
        return testPagerQuestUrl;
    }

    public String getTestPaperId() {
        return testPaperId;
    }

    /**
     * 提交时距截止时间的时长（时、分），提交晚于截止时间则为已超时
     * @return
     */
    public String getTime(){
        // A missing commit time is reported the same way as a commit made after the deadline.
        if (commiyDateStr==null || TextUtils.isEmpty(commiyDateStr) || TextUtils.equals(commiyDateStr, "null"))
            return "已超时";
        // Both strings are parsed whole, year included, so a deadline in the next year still
        // follows the commit. Both must therefore be in "yyyy-MM-dd HH:mm:ss" form.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date commitTime = null;
        Date endTime = null;
        try {
            commitTime = format.parse(commiyDateStr);
            endTime = format.parse(homeworkEndTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The gap in milliseconds from commit to deadline. A negative gap means the commit came
        // after the deadline; a gap of exactly zero still counts as on time.
        long gap = endTime.getTime() - commitTime.getTime();
        if (gap < 0) {
            return "已超时";
        } else {
            // Minutes are the remainder within the hour and seconds are dropped. A gap of
            // 5,430,000 ms is 90 whole minutes, so minutes is 30 and hours is 1, giving "1时30分".
            long minutes = gap / (60 * 1000) % 60;
            long hours = gap / (60 * 60 * 1000);
            // Under an hour the hour part is left out: 1,500,000 ms gives "25分", and a zero gap
            // gives "0分".
            if (hours > 0) {
                return hours + "时" + minutes + "分";
            }else {
                return minutes + "分";
            }
        }
    }

    public String getTimes() {
        return times;
    }

    /**
     * 返回未提交的人数
     */
    public int getUnCommitNum() {
        // Reads the fields directly, not through the getters. Null in either gives 0, and a commit
        // count above the student count gives 0 rather than a negative number. An empty string
        // throws NumberFormatException unless getStudentNum or getCommitNum has already replaced
        // it with "0". For example, "30" and "25" give 5.
        return  (studentNum!=null && commitNum!=null && Integer.valueOf(studentNum)>=Integer.valueOf(commitNum))
                ? Integer.valueOf(studentNum)-Integer.valueOf(commitNum)
                : 0;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public boolean isCommitStatus() {
        return commitStatus;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setAllRightNum(String allRightNum) {
        this.allRightNum = allRightNum;
    }

    public void setAnswerImage(List<HomeworkImageObj> answerImage) {
        this.answerImage = answerImage;
    }

    public void setAverageRight(String averageRight) {
        this.averageRight = averageRight;
    }

    public void setAverageTime(String averageTime) {
        this.averageTime = averageTime;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setClassIdStr(String classIdStr) {
        this.classIdStr = classIdStr;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public void setCommitImage(List<HomeworkImageObj> commitImage) {
        this.commitImage = commitImage;
    }

    /**
     * Stores the text as given, so setting a blank value after getCommitNum brings back the blank
     * case for getUnCommitNum.
     */
    public void setCommitNum(String commitNum) {
        this.commitNum = commitNum;
    }

    public void setCommitStatus(boolean commitStatus) {
        this.commitStatus = commitStatus;
    }

    public void setCommitStatusStr(String commitStatusStr) {
        this.commitStatusStr = commitStatusStr;
    }

    public void setCommiyDateStr(String commiyDateStr) {
        this.commiyDateStr = commiyDateStr;
    }

    public void setCpHomeworkId(String cpHomeworkId) {
        this.cpHomeworkId = cpHomeworkId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCreateTimeStr(String createTimeStr) {
        this.createTimeStr = createTimeStr;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }

    public void setErrorNum(String errorNum) {
        this.errorNum = errorNum;
    }

    public void setEvaluationId(String evaluationId) {
        this.evaluationId = evaluationId;
    }

    public void setEvaluationLevel(String evaluationLevel) {
        this.evaluationLevel = evaluationLevel;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setHomeworkEndTime(String homeworkEndTime) {
        this.homeworkEndTime = homeworkEndTime;
    }

    public void setHomeworkEndTimeStr(String homeworkEndTimeStr) {
        this.homeworkEndTimeStr = homeworkEndTimeStr;
    }

    public void setHomeworkInfoId(String homeworkInfoId) {
        this.homeworkInfoId = homeworkInfoId;
    }

    public void setHomeworkName(String homeworkName) {
        this.homeworkName = homeworkName;
    }

    public void setHomeworkResult(String homeworkResult) {
        this.homeworkResult = homeworkResult;
    }

    public void setHomeworkType(String homeworkType) {
        this.homeworkType = homeworkType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsInspect(String isInspect) {
        this.isInspect = isInspect;
    }

    public void setModifyDateStr(String modifyDateStr) {
        this.modifyDateStr = modifyDateStr;
    }

    public void setModifyImage(List<HomeworkImageObj> modifyImage) {
        this.modifyImage = modifyImage;
    }

    public void setNoAllRightNum(String noAllRightNum) {
        this.noAllRightNum = noAllRightNum;
    }

    public void setOfClass(String ofClass) {
        this.ofClass = ofClass;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setPharseName(String pharseName) {
        this.pharseName = pharseName;
    }

    public void setQuestionImage(List<HomeworkImageObj> questionImage) {
        this.questionImage = questionImage;
    }

    public void setRightNum(String rightNum) {
        this.rightNum = rightNum;
    }

    public void setRightRate(String rightRate) {
        this.rightRate = rightRate;
    }

    public void setStep(String step) {
        this.step = step;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setTestPagerQuestUrl(String testPagerQuestUrl) {
        this.testPagerQuestUrl = testPagerQuestUrl;
    }

    public void setTestPaperId(String testPaperId) {
        this.testPaperId = testPaperId;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
