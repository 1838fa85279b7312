/*
 * One leaderboard entry: a person's id, display name, picture reference and friend count, all set
 * straight from the response with no checks.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class PKObj extends BaseObj {
    public int id;
    public int popularizeNum;//好友数量
    public String realName;
    /**
     * A String reference to the picture, stored as received; null when the entry has none.
     */
    public String headPortrait;

    public String getHeadPortrait() {
        return headPortrait;
    }

    public int getId() {
        return id;
    }

    public int getPopularizeNum() {
        return popularizeNum;
    }

    public String getRealName() {
        return realName;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPopularizeNum(int popularizeNum) {
        this.popularizeNum = popularizeNum;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }
}
