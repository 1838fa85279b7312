/*
 * Holds one subject's id, name and wrong-question count, and maps the subject name to a background
 * drawable resource so that each subject can be shown with its own image.
 */
package com.zendenor.leyixue.support.api.models.bean;

import com.zendenor.leyixue.R;

public class CuotiSubjectObj extends BaseObj {
    public int count; // 当前科目错题数
    public String subjectId; // subjectId
    public String subjectName; // 科目名称

    public int getCount() {
        return count;
    }

    /**
     * Matches subjectName exactly: eleven names each get their own drawable, while "历史与社会" and any
     * unmatched name, including an empty string, get error_12. subjectName must not be null,
     * because a switch on a null String throws NullPointerException.
     */
    public int getSubjectBgId() {
        switch (subjectName) {
            case "语文":
                return R.drawable.error_1;
            case "数学":
                return R.drawable.error_2;
            case "英语":
                return R.drawable.error_3;
            case "政治":
                return R.drawable.error_4;
            case "历史":
                return R.drawable.error_5;
            case "地理":
                return R.drawable.error_6;
            case "物理":
                return R.drawable.error_7;
            case "化学":
                return R.drawable.error_8;
            case "生物":
                return R.drawable.error_9;
            case "科学":
                return R.drawable.error_10;
            case "道德与法治":
                return R.drawable.error_11;
            // This label has no body of its own, so it shares the default branch's drawable.
            case "历史与社会":
            default:
                return R.drawable.error_12;
        }
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }
}
