/*
 * Carries three selected ids (edition, grade and pharse) as strings with plain accessors; nothing
 * here checks that they are set or that they belong together.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UserSelectObj extends BaseObj {
    public String editionId;
    public String gradeId;
    public String pharseId;

    public String getEditionId() {
        return editionId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getPharseId() {
        return pharseId;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }
}
