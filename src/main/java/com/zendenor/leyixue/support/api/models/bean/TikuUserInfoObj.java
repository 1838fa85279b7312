package com.zendenor.leyixue.support.api.models.bean;

/**
 * The question-bank user: role "1" or "2", its id and class id, all as text.
 */
public class TikuUserInfoObj extends BaseObj {
    public String classId;
    public String id;
    public String role;

    public String getClassId() {
        return classId;
    }

    public String getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRole(String role) {
        this.role = role;
    }
}
