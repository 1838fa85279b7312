/*
 * Holds one knowledge node with ids for itself, its parent, stage and subject, a display name and
 * a level string, plus the user's score and flags for evaluation and video. Its only constructor
 * takes name and level, so every other field starts at zero, false or null. isCatalog derives its
 * result from level and overwrites the isCatalog field each time it runs.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class KnowObj extends BaseObj {
    public String bookId;//null,
    public int id;//10546,
    public int pid;//5822,
    public int pharseId;//30,
    public String rate;//null,
    //0 or null
    public String oldId;
    public int subjectId;//18,
    public int sort;
    public String name;//光的反射定律与平面镜成像,
    public String level;//3
    public int userScore;
    public boolean hasEvaluation;
    public boolean hasVideoFlag;

    /**
     * expand, isCatalog and selected start false; expand and selected change only through their
     * setters or direct writes.
     */
    public boolean expand;
    public boolean isCatalog;
    public boolean selected;

    /**
     * With this the only constructor declared, Java supplies no no-argument one; the level given
     * here is later read by isCatalog, which needs it non-null.
     */
    public KnowObj(String name, String level) {
        this.name = name;
        this.level = level;
    }

    public String getBookId() {
        return bookId;
    }

    public int getId() {
        return id;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getOldId() {
        return oldId;
    }

    public int getPharseId() {
        return pharseId;
    }

    public int getPid() {
        return pid;
    }

    public String getRate() {
        return rate;
    }

    public int getSort() {
        return sort;
    }

    public int getSubjectId() {
        return subjectId;
    }

    public int getUserScore() {
        return userScore;
    }

    /**
     * Returns false only when level is exactly "2" and true for any other value, so "3" gives true
     * and "2" gives false. The result is stored back into isCatalog, replacing whatever setCatalog
     * set, and level must not be null since equals is called on it.
     */
    public boolean isCatalog() {
        isCatalog = level.equals("2") ? false : true;
        return isCatalog;
    }

    public boolean isExpand() {
        return expand;
    }

    public boolean isHasEvaluation() {
        return hasEvaluation;
    }

    public boolean isHasVideoFlag() {
        return hasVideoFlag;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    /**
     * Holds only until the next isCatalog call, which recomputes the field from level.
     */
    public void setCatalog(boolean catalog) {
        isCatalog = catalog;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    public void setHasEvaluation(boolean hasEvaluation) {
        this.hasEvaluation = hasEvaluation;
    }

    public void setHasVideoFlag(boolean hasVideoFlag) {
        this.hasVideoFlag = hasVideoFlag;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOldId(String oldId) {
        this.oldId = oldId;
    }

    public void setPharseId(int pharseId) {
        this.pharseId = pharseId;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public void setRate(String rate) {
        this.rate = rate;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setSubjectId(int subjectId) {
        this.subjectId = subjectId;
    }

    public void setUserScore(int userScore) {
        this.userScore = userScore;
    }
}
