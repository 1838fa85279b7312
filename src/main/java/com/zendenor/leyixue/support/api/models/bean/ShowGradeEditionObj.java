/*
 * Combines every Pharse-to-grade grouping with the user's current selection, so a chooser screen
 * can list the options and mark the chosen one from a single response.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ShowGradeEditionObj extends BaseObj {
    public List<PharseGrade> pharseGrade;
    public UserSelectObj userSelected;

    public List<PharseGrade> getPharseGrade() {
        return pharseGrade;
    }

    public UserSelectObj getUserSelected() {
        return userSelected;
    }

    public void setPharseGrade(List<PharseGrade> pharseGrade) {
        this.pharseGrade = pharseGrade;
    }

    public void setUserSelected(UserSelectObj userSelected) {
        this.userSelected = userSelected;
    }
}
