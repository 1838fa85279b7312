/*
 * Groups a pharse id and name with its list of TikuXuekeObj subjects and a testPaperDetails
 * string; all accessors are plain.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class TikuXueduanObj extends BaseObj {
    public String pharseId;
    public String pharseName;
    public String testPaperDetails;
    /**
     * subjectList is stored and returned by reference, so a list taken from getSubjectList and
     * then changed also changes this object's list.
     */
    public List<TikuXuekeObj> subjectList;

    public String getPharseId() {
        return pharseId;
    }

    public String getPharseName() {
        return pharseName;
    }

    public List<TikuXuekeObj> getSubjectList() {
        return subjectList;
    }

    public String getTestPaperDetails() {
        return testPaperDetails;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setPharseName(String pharseName) {
        this.pharseName = pharseName;
    }

    public void setSubjectList(List<TikuXuekeObj> subjectList) {
        this.subjectList = subjectList;
    }

    public void setTestPaperDetails(String testPaperDetails) {
        this.testPaperDetails = testPaperDetails;
    }
}
