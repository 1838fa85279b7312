/*
 * Holds only rows, with no count or paging data, and rows stays null until set.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

/**
 * The courses of one column category.
 */
public class CateObj extends BaseObj {
    public List<CourseObj> rows;

    public List<CourseObj> getRows() {
        return rows;
    }

    public void setRows(List<CourseObj> rows) {
        this.rows = rows;
    }
}
