/*
 * Wraps a single tip string with a plain getter and setter.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class TipObj extends BaseObj {
    public String tip;

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
