/*
 * Wraps one page of ArticleObj rows with the overall total, and reports whether another page of 20
 * remains.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class ArticleListObj extends BaseObj {
    public List<ArticleObj> rows;
    public int total;

    public List<ArticleObj> getRows() {
        return rows;
    }

    public int getTotal() {
        return total;
    }

    /**
     * True while pageIndex full pages of 20 fall short of total; for example, pageIndex 1 with
     * total 21 gives 20 < 21.
     */
    public boolean hasMore(int pageIndex) {
        if (pageIndex * 20 < total) {

            return true;
        } else {

            return false;
        }
    }

    public void setRows(List<ArticleObj> rows) {
        this.rows = rows;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
