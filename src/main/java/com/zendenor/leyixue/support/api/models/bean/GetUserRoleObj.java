/*
 * Returns the grade, role and subject choice lists together with the id selected in each, all as
 * plain fields with accessors. The selected ids are strings and are not checked against the lists,
 * so a selected id is not guaranteed to appear in its list.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class GetUserRoleObj extends BaseObj {
    public List<UserGradeObj> gradeList;
    public List<UserRoleObj> roleList;
    public String selectedGrade; // 返回当前选中项的年级ID
    public String selectedRoleId; // 返回当前选中项的角色ID
    public String selectedSubject; // 返回当前选中项的科目ID
    /**
     * Held alongside selectedSubject; their setters change each one independently.
     */
    public List<UserSubjectObj> subjectList;

    public List<UserGradeObj> getGradeList() {
        return gradeList;
    }

    public List<UserRoleObj> getRoleList() {
        return roleList;
    }

    public String getSelectedGrade() {
        return selectedGrade;
    }

    public String getSelectedRoleId() {
        return selectedRoleId;
    }

    public String getSelectedSubject() {
        return selectedSubject;
    }

    public List<UserSubjectObj> getSubjectList() {
        return subjectList;
    }

    public void setGradeList(List<UserGradeObj> gradeList) {
        this.gradeList = gradeList;
    }

    public void setRoleList(List<UserRoleObj> roleList) {
        this.roleList = roleList;
    }

    public void setSelectedGrade(String selectedGrade) {
        this.selectedGrade = selectedGrade;
    }

    public void setSelectedRoleId(String selectedRoleId) {
        this.selectedRoleId = selectedRoleId;
    }

    public void setSelectedSubject(String selectedSubject) {
        this.selectedSubject = selectedSubject;
    }

    public void setSubjectList(List<UserSubjectObj> subjectList) {
        this.subjectList = subjectList;
    }
}
