/*
 * One school record: its id, name, place names at three levels, creation time and an availability
 * flag.
 */
package com.zendenor.leyixue.support.api.models.bean;

public class SchoolObj extends BaseObj {
    public String cityName;
    public String createTime;
    /**
     * The id is a String here, unlike the int ids in several other beans, so match it with equals,
     * not numeric comparison.
     */
    public String id;
    public String provinceName;
    public String regionName;
    public String schoolName;
    /**
     * Defaults to false when the data leaves it out, so a missing flag reads the same as an
     * explicit false.
     */
    public boolean usable;

    public String getCityName() {
        return cityName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getId() {
        return id;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public boolean isUsable() {
        return usable;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setSchoolName(String schoolName) {
        this.schoolName = schoolName;
    }

    public void setUsable(boolean usable) {
        this.usable = usable;
    }
}
