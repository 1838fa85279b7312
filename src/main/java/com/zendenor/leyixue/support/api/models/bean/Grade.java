/*
 * Holds one grade as an id and a name, both text, with plain getters and setters; CuotiGradeObj
 * extends it without adding anything.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class Grade extends BaseObj {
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
