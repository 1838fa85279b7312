/*
 * Holds a record with a name, numeric ids, a usable flag and a list of NianjiObj, all public and
 * reachable through plain accessors; it extends BaseObj.
 */
package com.zendenor.leyixue.support.api.models.bean;

import java.util.List;

public class XueduanObj extends BaseObj {
    public String createTime;
    public int id;
    public int k12Id;
    public boolean usable;
    public String name;

    public List<NianjiObj> nianjiList;

    /**
     * Leaves every field at its default: both ids are 0, usable is false, and name, createTime and
     * nianjiList are null.
     */
    public XueduanObj(){

    }

    /**
     * Sets only name and nianjiList and keeps the caller's list by reference, so later changes to
     * that list show through getNianjiList.
     */
    public XueduanObj(String name, List<NianjiObj> nianjiList) {
        this.name = name;
        this.nianjiList = nianjiList;
    }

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

    public boolean isUsable() {
        return usable;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public List<NianjiObj> getNianjiList() {
        return nianjiList;
    }

    public void setNianjiList(List<NianjiObj> nianjiList) {
        this.nianjiList = nianjiList;
    }
}
