/*
 * Holds one page of knowledge-point error rows and the total count they belong to.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ErrorKnowledgeListObj extends BaseObj {
    public int total; // 总错误数量
    public List<ErrorKnowledgeObj> rows; // 数据列表

    public List<ErrorKnowledgeObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * Uses a fixed page size of 20: page 1 with total 20 gives 20 < 20 and returns false, so an
     * exact multiple reports no further page.
     */
    public boolean hasMore(int page) {
        return page * 20 < total;
    }

    public void setRows(List<ErrorKnowledgeObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
