/*
 * Pairs a subject name with a select flag that starts false; it is built only through the name
 * constructor and has plain accessors for both fields.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UserSubjectObj extends BaseObj {
    public String subjectName;
    public boolean select;

    public UserSubjectObj(String subjectName) {
        this.subjectName = subjectName;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
