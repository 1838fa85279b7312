/*
 * Records a saved selection as paired id and name strings for banben, nianji, xueduan and xueke,
 * plus an owner userId, its own id, a createTime and a usable flag. Every accessor is a plain read
 * or write.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TikuDefultInfoObj extends BaseObj{
    /**
     * Each id field travels with a matching name field, such as banbenId with banbenName; setting
     * one does not update the other, so callers keep each pair consistent themselves.
     */
    public String banbenId;
    public String banbenName;
    /**
     * createTime is kept as the raw string given, with no parsing or formatting.
     */
    public String createTime;
    public String id;
    public String nianjiId;
    public String nianjiName;
    public String userId;
    public String xueduanId;
    public String xueduanName;
    public String xuekeId;
    public String xuekeName;
    /**
     * usable is a primitive boolean, so it reads false until set; isUsable is its getter under the
     * usual is-prefix naming for booleans.
     */
    public boolean usable;

    public String getBanbenId() {
        return banbenId;
    }

    public String getBanbenName() {
        return banbenName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getNianjiId() {
        return nianjiId;
    }

    public String getNianjiName() {
        return nianjiName;
    }

    public String getUserId() {
        return userId;
    }

    public String getXueduanId() {
        return xueduanId;
    }

    public String getXueduanName() {
        return xueduanName;
    }

    public String getXuekeId() {
        return xuekeId;
    }

    public String getXuekeName() {
        return xuekeName;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setBanbenId(String banbenId) {
        this.banbenId = banbenId;
    }

    public void setBanbenName(String banbenName) {
        this.banbenName = banbenName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setNianjiId(String nianjiId) {
        this.nianjiId = nianjiId;
    }

    public void setNianjiName(String nianjiName) {
        this.nianjiName = nianjiName;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setXueduanId(String xueduanId) {
        this.xueduanId = xueduanId;
    }

    public void setXueduanName(String xueduanName) {
        this.xueduanName = xueduanName;
    }

    public void setXuekeId(String xuekeId) {
        this.xuekeId = xuekeId;
    }

    public void setXuekeName(String xuekeName) {
        this.xuekeName = xuekeName;
    }
}
