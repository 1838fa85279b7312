/*
 * Holds one grade entry: its name, the school stage as both the int xueduan and the text
 * xueduanName, several ids and a hasSelected flag. The only constructor takes xueduanName and
 * name, so every other field starts at 0, false or null until set. All accessors pass values
 * through unchanged.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class NianjiObj extends BaseObj {

    public int banbenId;
    public String createTime;
    public int id;
    public int k12Id;
    public String name;
    public boolean usable;
    public int xueduan;
    public String xueduanName;
    public String xueke;
    /**
     * hasSelected is false on construction, and within this class only setHasSelected changes it.
     */
    public boolean hasSelected;

    /**
     * Declaring this constructor means Java supplies no no-argument one, so code that builds a
     * NianjiObj must pass a stage name and a grade name; the stage name comes first.
     */
    public NianjiObj(String xueduanName, String name) {
        this.name = name;
        this.xueduanName = xueduanName;
    }

    public int getBanbenId() {
        return banbenId;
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

    public int getXueduan() {
        return xueduan;
    }

    public String getXueduanName() {
        return xueduanName;
    }

    public String getXueke() {
        return xueke;
    }

    public boolean isHasSelected() {
        return hasSelected;
    }

    public void setBanbenId(int banbenId) {
        this.banbenId = banbenId;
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

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setXueduan(int xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueduanName(String xueduanName) {
        this.xueduanName = xueduanName;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }
}
