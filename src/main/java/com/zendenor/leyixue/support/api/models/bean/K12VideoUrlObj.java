/*
 * Holds the playback data for one video: a main url plus three quality-level addresses in
 * biaozhun, gaoqing and chaoqing, the watermark position, display name and image, and string ids
 * for edition, grade, stage and subject. Every accessor is a plain read or write except getDataId,
 * which supplies a default.
 */
package com.zendenor.leyixue.support.api.models.bean;

import android.text.TextUtils;

/**
 * 视频信息
 */
public class K12VideoUrlObj extends BaseObj {
    public String banbenId; // 版本Id
    public String biaozhun; // 标准清晰度地址
    public String dataId; // 视频id
    public String gaoqing; // 高清清晰度地址
    public String img; // 配图
    public String logo_position; // 水印位置
    /**
     * The three quality URLs are independent fields; the class picks none of them and never falls
     * back from one to another.
     */
    public String chaoqing; // 超清清晰度地址
    public String vkname; // 文件名
    /**
     * Separate from the three quality URLs; nothing here derives one from the others.
     */
    public String url; // 播放地址
    public String name; // 名称
    public String nianjiId; // 年级Id
    public String xueduanId; // 学段Id
    public String xuekeId; // 学科Id
    /**
     * Only id and k12Id are ints; dataId, though also an id, is a String.
     */
    public int id; // id
    public int k12Id; // 网校id

    public boolean current; // 是否选择

    public String getBanbenId() {
        return banbenId;
    }

    public String getBiaozhun() {
        return biaozhun;
    }

    public String getChaoqing() {
        return chaoqing;
    }

    /**
     * Turns a null or empty dataId into "0", writes that back into the field and returns it; for
     * example, a fresh object returns "0" and from then on holds "0" in dataId. Any other value,
     * even a single space, is returned unchanged.
     */
    public String getDataId() {
        if(dataId==null || TextUtils.isEmpty(dataId)){
            dataId="0";
        }
        return dataId;
    }

    public String getGaoqing() {
        return gaoqing;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public int getK12Id() {
        return k12Id;
    }

    public String getLogo_position() {
        return logo_position;
    }

    public String getName() {
        return name;
    }

    public String getNianjiId() {
        return nianjiId;
    }

    public String getUrl() {
        return url;
    }

    public String getVkname() {
        return vkname;
    }

    public String getXueduanId() {
        return xueduanId;
    }

    public String getXuekeId() {
        return xuekeId;
    }

    public boolean isCurrent() {
        return current;
    }

    public void setBanbenId(String banbenId) {
        this.banbenId = banbenId;
    }

    public void setBiaozhun(String biaozhun) {
        this.biaozhun = biaozhun;
    }

    public void setChaoqing(String chaoqing) {
        this.chaoqing = chaoqing;
    }

    public void setCurrent(boolean current) {
        this.current = current;
    }

    /**
     * Stores the value as given; a null or empty value set here becomes "0" on the next getDataId
     * call.
     */
    public void setDataId(String dataId) {
        this.dataId = dataId;
    }

    public void setGaoqing(String gaoqing) {
        this.gaoqing = gaoqing;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setK12Id(int k12Id) {
        this.k12Id = k12Id;
    }

    public void setLogo_position(String logo_position) {
        this.logo_position = logo_position;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNianjiId(String nianjiId) {
        this.nianjiId = nianjiId;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setVkname(String vkname) {
        this.vkname = vkname;
    }

    public void setXueduanId(String xueduanId) {
        this.xueduanId = xueduanId;
    }

    public void setXuekeId(String xuekeId) {
        this.xuekeId = xuekeId;
    }
}
