/*
 * Describes one unit entry with its parent id pid, depth, expand, unit text and unitOrder, all
 * kept as strings with plain accessors.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class UnitObj extends BaseObj {
    public String depth;
    public String expand;
    /**
     * Everything is text, including depth and unitOrder, so callers that sort or nest units by
     * them must parse first; as text, "10" sorts before "9".
     */
    public String pid;
    public String unit;
    public String unitOrder;

    public String getDepth() {
        return depth;
    }

    public String getExpand() {
        return expand;
    }

    public String getPid() {
        return pid;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitOrder() {
        return unitOrder;
    }

    public void setDepth(String depth) {
        this.depth = depth;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitOrder(String unitOrder) {
        this.unitOrder = unitOrder;
    }
}
