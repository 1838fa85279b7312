/*
 * Carries subject-scoped data in one of two shapes, chosen by the constructor: either a pass flag,
 * a query type and a knowledges string, or pharseId with grade and edition ids. Fields that the
 * chosen constructor does not cover keep Java defaults (null, 0 or false) until a setter fills
 * them.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class EntityObj extends BaseObj {
    public boolean isPass; // 是否已经闯关成功
    public String knowledges; // 难点知识点数据(如:考察点,1,5|考察点,1,8|填空1,2)
    public int queryType; // 类型(1:闯关 2:专属)
    /**
     * A String here, while ErrorKnowledgeObj keeps subjectId as an int.
     */
    public String subjectId; // subjectId


    public String pharseId;
    public String gradeId;
    public String editionId;

    /**
     * Leaves pharseId, gradeId and editionId null.
     */
    public EntityObj(String subjectId, int queryType, boolean isPass, String knowledges) {
        this.subjectId = subjectId;
        this.queryType = queryType;
        this.isPass = isPass;
        this.knowledges = knowledges;
    }



    /**
     * Leaves queryType at 0, isPass false and knowledges null.
     */
    public EntityObj(String subjectId, String pharseId, String gradeId, String editionId) {
        this.subjectId = subjectId;
        this.pharseId = pharseId;
        this.gradeId = gradeId;
        this.editionId = editionId;
    }

    public String getEditionId() {
        return editionId;
    }

    public String getGradeId() {
        return gradeId;
    }

    public String getKnowledges() {
        return knowledges;
    }

    public String getPharseId() {
        return pharseId;
    }

    public int getQueryType() {
        return queryType;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public boolean isPass() {
        return isPass;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setGradeId(String gradeId) {
        this.gradeId = gradeId;
    }

    public void setKnowledges(String knowledges) {
        this.knowledges = knowledges;
    }

    public void setPass(boolean pass) {
        isPass = pass;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }
}
