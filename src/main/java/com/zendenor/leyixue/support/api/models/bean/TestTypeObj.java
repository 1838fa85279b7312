/*
 * Plain holder filled through public fields or setters, with no checks. count defaults to 0, and
 * the three Strings stay null until set.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * An evaluation type: its name, how many tests it holds and a description.
 */
public class TestTypeObj extends BaseObj {
    public int count;
    public String desc;
    public String id;
    /**
     * type is free text rather than a numeric code, and id is a String too, so compare it with
     * equals.
     */
    public String type;

    public int getCount() {
        return count;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setType(String type) {
        this.type = type;
    }
}
