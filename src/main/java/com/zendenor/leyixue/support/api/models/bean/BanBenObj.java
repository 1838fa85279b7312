/*
 * Holds one record with an id, a k12Id, a name, nianji, xueduan and xueke as Strings, and lists of
 * XueduanObj and XuekeObj entries. Besides these data fields it carries hasSelected and usable
 * flags that callers can change through setters. Every getter returns its field as stored, and
 * every setter replaces it without checks.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class BanBenObj extends BaseObj {
    public int id;
    public String createTime;
    /**
     * A primitive int, so it reads 0 when the source omits it, the same as id.
     */
    public int k12Id;
    public String name;
    public String nianji;
    public String xueduan;
    /**
     * getXueduanList returns the list itself, not a copy, so changes a caller makes to it show up
     * in this object. It is null until set.
     */
    public List<XueduanObj> xueduanList;
    public String xueke;
    public List<XuekeObj> xuekeList;
    public boolean usable;
    /**
     * A plain boolean that is false until setHasSelected(true) is called. Setting it clears
     * nothing on other instances, so keeping a single selection is up to the caller.
     */
    public boolean hasSelected;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getName() {
        return name;
    }

    public String getNianji() {
        return nianji;
    }

    public String getXueduan() {
        return xueduan;
    }

    public List<XueduanObj> getXueduanList() {
        return xueduanList;
    }

    public String getXueke() {
        return xueke;
    }

    public List<XuekeObj> getXuekeList() {
        return xuekeList;
    }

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

    public void setId(int id) {
        this.id = id;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueduanList(List<XueduanObj> xueduanList) {
        this.xueduanList = xueduanList;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setXuekeList(List<XuekeObj> xuekeList) {
        this.xuekeList = xuekeList;
    }
}
