/*
 * Pairs an id with a display name. The id is a String, so ids are compared as text, not numbers.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class Pharse extends BaseObj {
    public String pharseId;
    public String pharseName;

    public String getPharseId() {
        return pharseId;
    }

    public String getPharseName() {
        return pharseName;
    }

    public void setPharseId(String pharseId) {
        this.pharseId = pharseId;
    }

    public void setPharseName(String pharseName) {
        this.pharseName = pharseName;
    }
}
