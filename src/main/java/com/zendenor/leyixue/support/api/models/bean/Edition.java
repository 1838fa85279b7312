/*
 * A simple pair of an edition id and its display name, read and written through plain getters and
 * setters, with no logic of its own.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class Edition extends BaseObj {
    public String editionId; // edition id
    public String editionName; // edition name

    public String getEditionId() {
        return editionId;
    }

    public String getEditionName() {
        return editionName;
    }

    public void setEditionId(String editionId) {
        this.editionId = editionId;
    }

    public void setEditionName(String editionName) {
        this.editionName = editionName;
    }
}
