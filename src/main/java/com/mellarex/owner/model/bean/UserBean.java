/*
 * Holds the signed-in user's session and profile: an accessToken, real name and ID card, weiId and
 * weiName, village and house ids with related names, building, unit and door text, integral, an
 * isValidate flag, avatar, phone and uncleUserId. Every field has both a getter and a setter, so
 * the object can be read back or rewritten one field at a time.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 登录用户
 */
public class UserBean {

    /**
     * accessToken is a plain String with no expiry or format check here; a new instance holds null
     * until setAccessToken runs.
     */
    private String accessToken;
    private String trueName;
    private String idCard;
    private int weiId;
    private String weiName;
    /**
     * villageId and villageName are set by separate calls, so nothing here keeps an id and its
     * name in step; unset ids read 0.
     */
    private int villageId;
    private String villageName;
    private int houseId;
    private String building;
    private String unit;
    private String door;
    private int integral;
    /**
     * isValidate is an int, as in RegionListBean, rather than a boolean; unset it reads 0.
     */
    private int isValidate;
    private String avatar;
    private String phone;
    /**
     * uncleUserId is a String, while weiId, villageId and houseId are ints.
     */
    private String uncleUserId;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public int getWeiId() {
        return weiId;
    }

    public void setWeiId(int weiId) {
        this.weiId = weiId;
    }

    public String getWeiName() {
        return weiName;
    }

    public void setWeiName(String weiName) {
        this.weiName = weiName;
    }

    public int getVillageId() {
        return villageId;
    }

    public void setVillageId(int villageId) {
        this.villageId = villageId;
    }

    public String getVillageName() {
        return villageName;
    }

    public void setVillageName(String villageName) {
        this.villageName = villageName;
    }

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getBuilding() {
        return building;
    }

    public void setBuilding(String building) {
        this.building = building;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getDoor() {
        return door;
    }

    public void setDoor(String door) {
        this.door = door;
    }

    public int getIntegral() {
        return integral;
    }

    public void setIntegral(int integral) {
        this.integral = integral;
    }

    public int getIsValidate() {
        return isValidate;
    }

    public void setIsValidate(int isValidate) {
        this.isValidate = isValidate;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUncleUserId() {
        return uncleUserId;
    }

    public void setUncleUserId(String uncleUserId) {
        this.uncleUserId = uncleUserId;
    }
}
