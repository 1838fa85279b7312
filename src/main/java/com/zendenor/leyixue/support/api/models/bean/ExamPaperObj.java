/*
 * Plain holder of three Strings, set through public fields or setters, all null until set.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * A test paper the user built.
 */
public class ExamPaperObj extends BaseObj {
    /**
     * Stored as received text, so sorting or display must parse it.
     */
    public String createTime;
    public String id;
    public String name;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
