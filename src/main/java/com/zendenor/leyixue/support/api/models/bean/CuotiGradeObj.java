package com.zendenor.leyixue.support.api.models.bean;

/**
 * A grade that has error-book or paper entries.
 */
public class CuotiGradeObj extends BaseObj {
    public String gradeId;
    public String gradeName;

    public String getGradeId() {
        return gradeId;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }
}
