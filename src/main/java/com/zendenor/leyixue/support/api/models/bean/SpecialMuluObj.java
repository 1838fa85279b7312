/*
 * One catalogue entry described by title, year, grade, subject, edition, stage, term, parent and
 * content kind. Only id and zxtype are ints; the rest are Strings stored as received.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class SpecialMuluObj extends BaseObj {
    public int id;
    public String name;         // '标题',
    public String nianfen;      // '年份',
    public String nianji;       // '年级',
    public String xueke;         // '学科',
    public String banben;        //'版本',
    public String xueduan;       // '学段',
    /**
     * Held as text, so sorting on this value directly puts "10" before "9". Parse it to get
     * numeric order.
     */
    public String sort_order;    // '排序号',
    public String xueqi;         // '学期',
    /**
     * Also text, while id is an int; linking a child to its parent requires converting one side,
     * for example String.valueOf(id).
     */
    public String parent_id;     // '父ID',
    /**
     * The content kind is an int code. No meaning is attached to any value here; callers decide by
     * comparing codes.
     */
    public int zxtype;            // '内容分类',

    public String getBanben() {
        return banben;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getNianfen() {
        return nianfen;
    }

    public String getNianji() {
        return nianji;
    }

    public String getParent_id() {
        return parent_id;
    }

    public String getSort_order() {
        return sort_order;
    }

    public String getXueduan() {
        return xueduan;
    }

    public String getXueke() {
        return xueke;
    }

    public String getXueqi() {
        return xueqi;
    }

    public int getZxtype() {
        return zxtype;
    }

    public void setBanben(String banben) {
        this.banben = banben;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianfen(String nianfen) {
        this.nianfen = nianfen;
    }

    public void setNianji(String nianji) {
        this.nianji = nianji;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public void setSort_order(String sort_order) {
        this.sort_order = sort_order;
    }

    public void setXueduan(String xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueke(String xueke) {
        this.xueke = xueke;
    }

    public void setXueqi(String xueqi) {
        this.xueqi = xueqi;
    }

    public void setZxtype(int zxtype) {
        this.zxtype = zxtype;
    }
}
