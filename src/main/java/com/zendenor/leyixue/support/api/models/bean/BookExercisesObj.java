/*
 * Plain holder for one book diagnosis, filled through its public fields or the matching setters,
 * with nothing computed or checked. Counts are ints that default to 0 when unset. Ids and times
 * are Strings that default to null.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * One comprehensive diagnosis built from a book. status 0 means every section is done.
 */
public class BookExercisesObj extends BaseObj {
    public int chapterNum;
    /**
     * Kept as the text received, because nothing here parses it into a date.
     */
    public String diagnosisTime;
    public String editionId;
    /**
     * failNum and passNum are stored separately; neither is derived from the other or from
     * chapterNum or unitNum.
     */
    public int failNum;
    public String gradeId;
    public String id;
    public int passNum;
    /**
     * The field and its accessors are spelled pharseId; any code that maps data by name depends on
     * that spelling.
     */
    public String pharseId;
    public String pushTime;
    /**
     * Only 0 has a stated meaning, and any other value is passed through untouched.
     */
    public int status;
    public String subjectId;
    public int unitNum;

    public int getChapterNum() {
        return chapterNum;
    }

    public String getDiagnosisTime() {
        return diagnosisTime;
    }

    public String getEditionId() {
        return editionId;
    }

    public int getFailNum() {
        return failNum;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getId() {
        return id;
    }

    public int getPassNum() {
        return passNum;
    }

    public String getPharseId() {
        return pharseId;
    }

    public String getPushTime() {
        return pushTime;
    }

    public int getStatus() {
        return status;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public int getUnitNum() {
        return unitNum;
    }

    public void setChapterNum(int chapterNum) {
        this.chapterNum = chapterNum;
    }

    public void setDiagnosisTime(String diagnosisTime) {
        this.diagnosisTime = diagnosisTime;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setFailNum(int failNum) {
        this.failNum = failNum;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPassNum(int passNum) {
        this.passNum = passNum;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setPushTime(String pushTime) {
        this.pushTime = pushTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setUnitNum(int unitNum) {
        this.unitNum = unitNum;
    }
}
