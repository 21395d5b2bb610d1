/*
 * Describes one of the user's houses: a record id, a regionId, region and area names, and an int
 * isValidate flag.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 我的房屋
 */
public class RegionListBean {

    private int id;
    private int regionId;
    private String region;
    private String area;
    /**
     * isValidate is an int, not a boolean, so callers compare it against particular values; an
     * unset instance reads 0.
     */
    private int isValidate;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setRegionId(int regionId) {
        this.regionId = regionId;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
    }
}
