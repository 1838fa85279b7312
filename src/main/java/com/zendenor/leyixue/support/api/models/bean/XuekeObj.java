/*
 * Holds a record with ids, a name, a xueduan string and a usable flag, and maps the name to a
 * drawable resource id. getSubjectBgId is the only method that derives a value; the others just
 * read or assign fields.
 */
package com.zendenor.leyixue.support.api.models.bean;

import com.zendenor.leyixue.R;

public class XuekeObj extends BaseObj {
    public String createTime;
    public int id;
    public int k12Id;
    public String name;
    /**
     * This is a plain String here, not a XueduanObj, and nothing in this class ties it to
     * XueduanObj records.
     */
    public String xueduan;
    public boolean usable;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getName() {
        return name;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public String getXueduan() {
        return xueduan;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    /**
     * Recomputes the id on every call by testing the name for exact, case-sensitive equality
     * against fourteen fixed names, which map in order to subject_1 through subject_14. Any other
     * name falls back to subject_0, including one with extra spaces. For example, a name of 数学
     * returns R.drawable.subject_2, while "数学 " with a trailing space returns subject_0.
     */
    public int getSubjectBgId() {
        // This default is returned when no case below matches.
        int bgId = R.drawable.subject_0;
        // A null name is switched on as "null", which matches no case and keeps subject_0.
        switch (String.valueOf(name)){
            case "语文":
                bgId = R.drawable.subject_1;
                break;
            case "数学":
                bgId = R.drawable.subject_2;
                break;
            case "英语":
                bgId = R.drawable.subject_3;
                break;
            case "政治":
                bgId = R.drawable.subject_4;
                break;
            case "历史":
                bgId = R.drawable.subject_5;
                break;
            case "地理":
                bgId = R.drawable.subject_6;
                break;
            case "物理":
                bgId = R.drawable.subject_7;
                break;
            case "化学":
                bgId = R.drawable.subject_8;
                break;
            case "生物":
                bgId = R.drawable.subject_9;
                break;
            case "科学":
                bgId = R.drawable.subject_10;
                break;
            case "道德与法治":
                bgId = R.drawable.subject_11;
                break;
            case "历史与社会":
                bgId = R.drawable.subject_12;
                break;
            case "语文素养":
                bgId = R.drawable.subject_13;
                break;
            case "思维数学":
                bgId = R.drawable.subject_14;
                break;
        }
        return bgId;
    }
}
