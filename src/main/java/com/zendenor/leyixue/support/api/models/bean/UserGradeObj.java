/*
 * Pairs a grade name with a select flag that starts false; the only constructor takes the name, so
 * the class has no no-argument constructor.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UserGradeObj extends BaseObj {
    public String gradeName;
    public boolean select;

    public UserGradeObj(String gradeName) {
        this.gradeName = gradeName;
    }

    public String getGradeName() {
        return gradeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
