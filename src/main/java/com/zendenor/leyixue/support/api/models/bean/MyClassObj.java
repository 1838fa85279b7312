/*
 * Holds one class record as strings: names, grade, school, invitation codes, member counts and
 * owner ids, plus the flags select and usable. The four count getters replace a null or empty
 * count with "0" and store it back, so callers always get a non-empty string from them. getXueduan
 * derives a school stage from the grade text.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class MyClassObj extends BaseObj {

    public String classAllNum;
    public String className;
    public String classNum;
    public String createTime;
    public String grade;
    public String id;
    public String invitationCode;
    public String ofClass;
    public String schoolId;
    public String schoolName;
    public String studentNum;
    public String teacherInvitationCode;
    public String teacherNum;
    public String userId;

    /**
     * No method here reads select or usable apart from their own getters; they take part in no
     * derived value.
     */
    public boolean select;
    public boolean usable;

    public String getClassAllNum() {
        // A null or empty classAllNum becomes "0" and is written back; any other text, even
        // non-numeric, is returned as it is.
        if(classAllNum == null || classAllNum.isEmpty())
            classAllNum = "0";
        return classAllNum;
    }

    public String getClassName() {
        return className;
    }

    public String getClassNum() {
        // Uses the same default as getClassAllNum: null or empty reads as "0", and classNum keeps
        // the "0".
        if(classNum == null || classNum.isEmpty())
            classNum = "0";
        return classNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getGrade() {
        return grade;
    }

    public String getId() {
        return id;
    }

    public String getInvitationCode() {
        return invitationCode;
    }

    public String getOfClass() {
        return ofClass;
    }

    public String getSchoolId() {
        return schoolId;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public String getStudentNum() {
        // A null or empty studentNum is replaced by "0" before returning, and the field keeps the
        // "0".
        if(studentNum == null || studentNum.isEmpty())
            studentNum = "0";

        return studentNum;
    }

    public String getTeacherInvitationCode() {
        return teacherInvitationCode;
    }

    public String getTeacherNum() {
        // A null or empty teacherNum likewise becomes a stored "0".
        if(teacherNum == null || teacherNum.isEmpty())
            teacherNum = "0";

        return teacherNum;
    }

    public String getUserId() {
        return userId;
    }

    // maps the grade to its school stage
    public String getXueduan(){
        // The six grades 一年级 to 六年级 map to 小学, 七年级 to 九年级 map to 初中, and 高一 to 高三 map to 高中.
        // Anything else, including an empty grade, gives an empty string. grade must not be null,
        // since a switch on a null String throws NullPointerException.
        switch (grade){
            case "一年级" :
            case "二年级" :
            case "三年级" :
            case "四年级" :
            case "五年级" :
            case "六年级" :
                return "小学";

            case "七年级" :
            case "八年级" :
            case "九年级" :
                return "初中";

            case "高一" :
            case "高二" :
            case "高三" :
                return "高中";
        }

        return "";
    }

    public void setClassAllNum(String classAllNum) {
        this.classAllNum = classAllNum;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClassNum(String classNum) {
        this.classNum = classNum;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setInvitationCode(String invitationCode) {
        this.invitationCode = invitationCode;
    }

    public void setOfClass(String ofClass) {
        this.ofClass = ofClass;
    }

    public void setSchoolId(String schoolId) {
        this.schoolId = schoolId;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setStudentNum(String studentNum) {
        this.studentNum = studentNum;
    }

    public void setTeacherInvitationCode(String teacherInvitationCode) {
        this.teacherInvitationCode = teacherInvitationCode;
    }

    public void setTeacherNum(String teacherNum) {
        this.teacherNum = teacherNum;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
