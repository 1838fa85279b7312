/*
 * Describes one entry with a name, info text, image and icon strings, and a set of integer codes
 * and counts. All nineteen fields are public with plain getters and setters that do no checking,
 * so each int reads 0 and each string reads null until set.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class K12BookObj extends BaseObj {
    /**
     * banben and banbenId are independent ints, as are nianji and nianjiId, xueduan and xueduanId,
     * and xueke and xuekeId; no code here keeps a pair in step.
     */
    public int banben;
    public int banbenId;
    /**
     * count and last_count are separate ints; nothing here derives one from the other or bounds
     * either of them.
     */
    public int count;
    /**
     * The underscore names cover_img, last_count and shu_img carry into their getter and setter
     * names, so each rename must touch the field and both accessors.
     */
    public String cover_img;
    public String icon;
    public int id;
    public String info;
    /**
     * k12Id is stored apart from id, and nothing here links the two.
     */
    public int k12Id;
    public int last_count;
    public String name;
    /**
     * nianfen and xueqi have no matching Id field, unlike the four paired codes.
     */
    public int nianfen;
    public int nianji;
    public int nianjiId;
    public String shu_img;
    public int xueduan;
    public int xueduanId;
    public int xueke;
    public int xuekeId;
    public int xueqi;

    public int getBanben() {
        return banben;
    }

    public int getBanbenId() {
        return banbenId;
    }

    public int getCount() {
        return count;
    }

    public String getCover_img() {
        return cover_img;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public String getInfo() {
        return info;
    }

    public int getK12Id() {
        return k12Id;
    }

    public int getLast_count() {
        return last_count;
    }

    public String getName() {
        return name;
    }

    public int getNianfen() {
        return nianfen;
    }

    public int getNianji() {
        return nianji;
    }

    public int getNianjiId() {
        return nianjiId;
    }

    public String getShu_img() {
        return shu_img;
    }

    public int getXueduan() {
        return xueduan;
    }

    public int getXueduanId() {
        return xueduanId;
    }

    public int getXueke() {
        return xueke;
    }

    public int getXuekeId() {
        return xuekeId;
    }

    public int getXueqi() {
        return xueqi;
    }

    public void setBanben(int banben) {
        this.banben = banben;
    }

    public void setBanbenId(int banbenId) {
        this.banbenId = banbenId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCover_img(String cover_img) {
        this.cover_img = cover_img;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setLast_count(int last_count) {
        this.last_count = last_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianfen(int nianfen) {
        this.nianfen = nianfen;
    }

    public void setNianji(int nianji) {
        this.nianji = nianji;
    }

    public void setNianjiId(int nianjiId) {
        this.nianjiId = nianjiId;
    }

    public void setShu_img(String shu_img) {
        this.shu_img = shu_img;
    }

    public void setXueduan(int xueduan) {
        this.xueduan = xueduan;
    }

    public void setXueduanId(int xueduanId) {
        this.xueduanId = xueduanId;
    }

    public void setXueke(int xueke) {
        this.xueke = xueke;
    }

    public void setXuekeId(int xuekeId) {
        this.xuekeId = xuekeId;
    }

    public void setXueqi(int xueqi) {
        this.xueqi = xueqi;
    }
}
