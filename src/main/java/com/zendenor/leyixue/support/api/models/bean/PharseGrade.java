/*
 * Groups one Pharse with the Grade list that belongs to it. Both references are stored as given
 * and may be null if absent from the data.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class PharseGrade extends BaseObj {
    public List<Grade> gradeList;
    public Pharse pharse;

    public List<Grade> getGradeList() {
        return gradeList;
    }

    public Pharse getPharse() {
        return pharse;
    }

    public void setGradeList(List<Grade> gradeList) {
        this.gradeList = gradeList;
    }

    public void setPharse(Pharse pharse) {
        this.pharse = pharse;
    }
}
