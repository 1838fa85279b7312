/*
 * Carries one knowledge-point entry from a list: its id, school id and name, grade, stage, subject
 * and term labels, and two flags, usable and current. Every accessor just reads or writes its
 * field, and the class does no parsing, so number-like values such as level, sort_order and
 * is_last stay as strings.
 */
package com.zendenor.leyixue.support.api.models.bean;

/**
 * 知识点列表Obj
 */
public class K12KnowledgeListObj extends BaseObj {

    public int id; // id
    public int k12Id; // 网校id
    public String name; // 知识点名称
    public String createTime;
    public String img;
    /**
     * Unlike is_last in K12CatelogObj, which is an int, this one is a String, so compare it as
     * text.
     */
    public String is_last;
    public String keyWord; // 知识点编码
    public String level;
    public String nianji; // 年级
    /**
     * Kept as text, so if entries are compared on it as strings, "10" sorts before "9".
     */
    public String sort_order;
    public String xueduan; // 学段
    /**
     * xueduanName and xuekeName sit beside the codes in xueduan and xueke; nothing here keeps each
     * pair in step.
     */
    public String xueduanName;
    public String xueke; // 学科
    public String xuekeName;
    public String xueqi; // 学期
    /**
     * Only id, k12Id and parent_id are ints; the other ids and codes in this class are strings.
     */
    public int parent_id;
    /**
     * usable and current start false and change only through their setters or direct field writes.
     */
    public boolean usable;
    public boolean current;

    public String getCreateTime() {
        return createTime;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getIs_last() {
        return is_last;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public String getLevel() {
        return level;
    }

    public String getName() {
        return name;
    }

    public String getNianji() {
        return nianji;
    }

    public int getParent_id() {
        return parent_id;
    }

    public boolean isCurrent() {
        return current;
    }

    public String getSort_order() {
        return sort_order;
    }

    public boolean isUsable() {
        return usable;
    }

    public String getXueduan() {
        return xueduan;
    }

    public String getXueduanName() {
        return xueduanName;
    }

    public String getXueke() {
        return xueke;
    }

    public String getXuekeName() {
        return xuekeName;
    }

    public String getXueqi() {
        return xueqi;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIs_last(String is_last) {
        this.is_last = is_last;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setParent_id(int parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueduanName(String xueduanName) {
        this.xueduanName = xueduanName;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setXuekeName(String xuekeName) {
        this.xuekeName = xuekeName;
    }

    public void setXueqi(String xueqi) {
        this.xueqi = xueqi;
    }
}
