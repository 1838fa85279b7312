/*
 * Describes one grade entry by gradeId and gradeName, with its academicYear and the pharse and
 * subject ids it belongs to, all as strings with plain accessors.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TikuNianjiObj extends BaseObj {
    /**
     * academicYear is stored as a string, so any comparison or sorting on it is textual unless a
     * caller parses it first.
     */
    public String academicYear;
    public String gradeId;
    public String gradeName;
    public String pharseId;
    public String subjectId;

    public String getAcademicYear() {
        return academicYear;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getPharseId() {
        return pharseId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setAcademicYear(String academicYear) {
        this.academicYear = academicYear;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
