/*
 * Bundles four string ids (edition, grade, pharseId, subject) and a list of integer ids into one
 * object that extends BaseObj. The constructor sets all five values together; after that, getters
 * and setters read or replace them one at a time, with no validation.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class CreateTestObj extends BaseObj {
    //版本ID
    public String editionId;

    //年级ID
    public String gradeId;

    public String pharseId;

    //学科ID
    public String subjectId;

    /**
     * The constructor and setIds keep the caller's list reference and getIds returns it, so later
     * changes to that list are visible through this object.
     */
    public List<Integer> ids;

    /**
     * Stores every argument as given, including null; no field gets a default other than what the
     * caller passes.
     */
    public CreateTestObj(String editionId, String gradeId,String pharseId, String subjectId, List<Integer> ids) {
        this.editionId = editionId;
        this.gradeId = gradeId;
        this.pharseId = pharseId;
        this.subjectId = subjectId;
        this.ids = ids;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public List<Integer> getIds() {
        return ids;
    }

    public String getPharseId() {
        return pharseId;
    }


    public String getSubjectId() {
        return subjectId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setIds(List<Integer> ids) {
        this.ids = ids;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }


    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
