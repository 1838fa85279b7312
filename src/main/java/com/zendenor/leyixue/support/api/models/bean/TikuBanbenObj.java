/*
 * Holds one entry identified by id and name and linked to grade, pharse and subject ids, all kept
 * as strings with plain getters and setters.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TikuBanbenObj extends BaseObj {
    public String gradeId;
    public String id;
    public String name;
    /**
     * Keep the spelling pharseId as it stands; the same field name is used in TikuNianjiObj,
     * TikuXueduanObj and UserSelectObj.
     */
    public String pharseId;
    public String subjectId;

    public String getGradeId() {
        return gradeId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPharseId() {
        return pharseId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
