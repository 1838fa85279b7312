/*
 * Describes one image record that HomeWorkObj holds in its question, answer, commit and modify
 * lists. Every field is public and reached through a plain getter and setter with no checks. The
 * del flag is read through isDel and defaults to false, and every other field is text that stays
 * null until set.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class HomeworkImageObj extends BaseObj {
    public String createTime;
    /**
     * A boolean getter named isDel rather than getDel; nothing in this class filters on it.
     */
    public boolean del;
    public String id;
    public String imageSubType;
    public String imageType;
    public String imgName;
    /**
     * imgPath and imgUrl are stored separately; nothing in this class derives one from the other.
     */
    public String imgPath;
    public String imgUrl;
    /**
     * The owner id is text, and nothing here links it to a HomeWorkObj id.
     */
    public String ownerId;

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getImageSubType() {
        return imageSubType;
    }

    public String getImageType() {
        return imageType;
    }

    public String getImgName() {
        return imgName;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getOwnerId() {
        return ownerId;
    }

    public boolean isDel() {
        return del;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setDel(boolean del) {
        this.del = del;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImageSubType(String imageSubType) {
        this.imageSubType = imageSubType;
    }

    public void setImageType(String imageType) {
        this.imageType = imageType;
    }

    public void setImgName(String imgName) {
        this.imgName = imgName;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }
}
