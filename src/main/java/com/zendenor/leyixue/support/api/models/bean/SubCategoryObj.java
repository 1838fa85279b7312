/*
 * One category choice with its name, a leaf flag, a current-selection flag, a search value, a temp
 * category string and a level.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class SubCategoryObj extends BaseObj {
    public String name;
    public boolean leaf;
    public String categoryTemp;
    /**
     * Marks the choice currently in effect; nothing here makes sure only one entry in a list has
     * it set.
     */
    public boolean theCurrent;
    public String search;
    /**
     * theLevel has no getter or setter, so it is read and written only as a public field.
     */
    public int theLevel;

    public String getCategoryTemp() {
        return categoryTemp;
    }

    public String getName() {
        return name;
    }

    public String getSearch() {
        return search;
    }

    public boolean isLeaf() {
        return leaf;
    }

    public boolean isTheCurrent() {
        return theCurrent;
    }

    public void setCategoryTemp(String categoryTemp) {
        this.categoryTemp = categoryTemp;
    }

    public void setLeaf(boolean leaf) {
        this.leaf = leaf;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSearch(String search) {
        this.search = search;
    }

    public void setTheCurrent(boolean theCurrent) {
        this.theCurrent = theCurrent;
    }
}
