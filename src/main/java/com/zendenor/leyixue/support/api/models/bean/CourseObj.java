package com.zendenor.leyixue.support.api.models.bean;

/**
 * A course shown in the home banner; the cover URL is used as given.
 */
public class CourseObj extends BaseObj {
    public String columnCoverUrl;

    public String getColumnCoverUrl() {
        return columnCoverUrl;
    }

    public void setColumnCoverUrl(String columnCoverUrl) {
        this.columnCoverUrl = columnCoverUrl;
    }
}
