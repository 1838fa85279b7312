/*
 * Groups ClassMemberObj entries into three separate lists, createClassInfo, studentInfo and
 * teacherInfo, each null until assigned. It extends BaseResponse and is the data payload of
 * ClassMemberListResponse.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.base.BaseResponse;
import com.zendenor.leyixue.support.api.models.bean.ClassMemberObj;

import java.util.List;

public class ClassMemberListObj extends BaseResponse {
    /**
     * Each setter keeps the given list by reference, and nothing here stops one ClassMemberObj
     * from appearing in more than one of the three lists.
     */
    public List<ClassMemberObj> createClassInfo;
    public List<ClassMemberObj> studentInfo;
    public List<ClassMemberObj> teacherInfo;

    public List<ClassMemberObj> getCreateClassInfo() {
        return createClassInfo;
    }

    public List<ClassMemberObj> getStudentInfo() {
        return studentInfo;
    }

    public List<ClassMemberObj> getTeacherInfo() {
        return teacherInfo;
    }

    public void setCreateClassInfo(List<ClassMemberObj> createClassInfo) {
        this.createClassInfo = createClassInfo;
    }

    public void setStudentInfo(List<ClassMemberObj> studentInfo) {
        this.studentInfo = studentInfo;
    }

    public void setTeacherInfo(List<ClassMemberObj> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }
}
