/*
 * Holds a subject id and name, and maps the name to a background drawable for display.
 */
package com.zendenor.leyixue.support.api.models.bean;

import com.zendenor.leyixue.R;

public class Subject extends BaseObj {
    public String subjectId;
    public String subjectName;

    public int getSubjectBgId() {
        int bgId = R.drawable.subject_0;
        // A String switch calls hashCode on subjectName, so a null name throws
        // NullPointerException. Matching is exact: "数学" gives subject_2, while "数学 " with a
        // trailing space or any unlisted name falls through to subject_0.
        switch (this.subjectName) {
            case "语文":bgId = R.drawable.subject_1;break;
            case "数学":bgId = R.drawable.subject_2;break;
            case "英语":bgId = R.drawable.subject_3;break;
            case "政治":bgId = R.drawable.subject_4;break;
            case "历史":bgId = R.drawable.subject_5;break;
            case "地理":bgId = R.drawable.subject_6;break;
            case "物理":bgId = R.drawable.subject_7;break;
            case "化学":bgId = R.drawable.subject_8;break;
            case "生物":bgId = R.drawable.subject_9;break;
            case "科学":bgId = R.drawable.subject_10;break;
            case "道德与法治":bgId = R.drawable.subject_11;break;
            case "历史与社会":bgId = R.drawable.subject_12;break;
            case "语文素养":bgId = R.drawable.subject_13;break;
            case "思维数学":bgId = R.drawable.subject_14;break;
        }
        return bgId;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
