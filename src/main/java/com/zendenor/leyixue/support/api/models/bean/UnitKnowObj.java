package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

/**
 * A knowledge point of a unit with its mastery rate, kept as numeric text.
 */
public class UnitKnowObj extends BaseObj {
    public int id;
    public String name;
    public String rate;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRate() {
        return rate;
    }

    /**
     * The rate as a whole number for a progress bar: "85.5" gives 85, and null or empty gives 0.
     */
    public int getRateInt() {
        if (TextUtils.isEmpty(rate))
            return 0;
        return (int) Double.parseDouble(rate);
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }
}
