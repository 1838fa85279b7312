/*
 * Pairs a title with two counts, allCount and growCount, for one growth item. The class declares
 * only the three-argument constructor, so Java adds no no-argument one. The setters later change
 * each field on its own, with no check that relates the two counts.
 */
package com.zendenor.leyixue.support.api.models.response;

import com.zendenor.leyixue.support.api.models.bean.BaseObj;

public class UserGrowthObj extends BaseObj {
    public String title;
    public int allCount;
    public int growCount;

    public UserGrowthObj(String title, int allCount, int growCount) {
        this.title = title;
        this.allCount = allCount;
        this.growCount = growCount;
    }

    public int getAllCount() {
        return allCount;
    }

    public int getGrowCount() {
        return growCount;
    }

    public String getTitle() {
        return title;
    }

    public void setAllCount(int allCount) {
        this.allCount = allCount;
    }

    public void setGrowCount(int growCount) {
        this.growCount = growCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
