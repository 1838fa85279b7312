/*
 * Describes one subject by id, name and pinyin, with create and update times kept as raw strings,
 * a usable flag and a hasSelected flag, all with plain accessors.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TikuXuekeObj extends BaseObj {
    public String createTime;
    public String pinyin;
    public String subjectId;
    public String subjectName;
    public String updateTime;
    /**
     * Both boolean fields are primitives that start as false until a setter or the caller changes
     * them.
     */
    public boolean usable;
    /**
     * hasSelected has only a plain setter, so it can be toggled on an instance; nothing in this
     * class resets it.
     */
    public boolean hasSelected;

    public String getCreateTime() {
        return createTime;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getSubjectId() {
        return subjectId;
    }

    public String getSubjectName() {
        return subjectName;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * The getter name isHasSelected comes from the field name hasSelected under the is-prefix rule
     * for booleans.
     */
    public boolean isHasSelected() {
        return hasSelected;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setHasSelected(boolean hasSelected) {
        this.hasSelected = hasSelected;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    public void setSubjectId(String subjectId) {
        this.subjectId = subjectId;
    }

    public void setSubjectName(String subjectName) {
        this.subjectName = subjectName;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
