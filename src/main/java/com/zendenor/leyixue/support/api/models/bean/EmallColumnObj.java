/*
 * Describes one column entry with display text, cover image, counts and parent ids, mostly as
 * plain fields with matching getters and setters. Only the cover URL getter has logic: it turns a
 * relative path into an absolute URL and writes the result back into the field, so the field's
 * content depends on whether that getter has run.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

public class EmallColumnObj extends BaseObj {
    public String authorName;
    public String categoryTemp;
    public String categoryTempName;// 封面背景[白底或其它底图]
    public String code;
    public String columnConfig;
    public String columnCoverUrl;
    public String createTime;
    public String definition;
    public String duration;
    /**
     * Declared as a long, unlike the int ids, so the count can exceed the int range.
     */
    public long hits;
    public int id;
    public String name;// 目录名称
    public String num;
    /**
     * pid and pname are stored as given; nothing here links this entry to another object.
     */
    public int pid;
    public String pname;
    public String tips;
    public boolean usable;

    public String getAuthorName() {
        return authorName;
    }

    public String getCategoryTemp() {
        return categoryTemp;
    }

    public String getCategoryTempName() {
        return categoryTempName;
    }

    public String getCode() {
        return code;
    }

    public String getColumnConfig() {
        return columnConfig;
    }

    public String getColumnCoverUrl() {
        if (!TextUtils.isEmpty(columnCoverUrl) && !columnCoverUrl.startsWith("http")) {
            columnCoverUrl = "https://app.example" + columnCoverUrl;
        }
        return columnCoverUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDefinition() {
        return definition;
    }

    public String getDuration() {
        return duration;
    }

    public long getHits() {
        return hits;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNum() {
        return num;
    }

    public int getPid() {
        return pid;
    }

    public String getPname() {
        return pname;
    }

    public String getTips() {
        return tips;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public void setCategoryTemp(String categoryTemp) {
        this.categoryTemp = categoryTemp;
    }

    public void setCategoryTempName(String categoryTempName) {
        this.categoryTempName = categoryTempName;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setColumnConfig(String columnConfig) {
        this.columnConfig = columnConfig;
    }

    /**
     * Stores the value raw; the host prefix is added only on the next getColumnCoverUrl call.
     */
    public void setColumnCoverUrl(String columnCoverUrl) {
        this.columnCoverUrl = columnCoverUrl;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDefinition(String definition) {
        this.definition = definition;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setHits(long hits) {
        this.hits = hits;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setPname(String pname) {
        this.pname = pname;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
