/*
 * One community activity with display fields, schedule strings, participant limits, price and
 * status values, filled field by field through setters. Getters expose the image, title, address,
 * current and limit counts, and the activity start and end times.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 社区活动
 */
public class CommunityDetailBean {

    /**
     * Until set, numeric fields hold 0 (price holds 0.0) and reference fields hold null.
     */
    private int id;
    private String imgUrl;
    private String title;
    private String actAddress;
    /**
     * Kept apart from actStartTime and actEndTime; only a setter exists for this field.
     */
    private String endTime;
    private int currentNum;
    /**
     * The list is stored as the same object the caller passes, not a copy.
     */
    private List<String> joinImages;
    private String actStartTime;
    private String actEndTime;
    private int limitNum;
    private String content;
    private String actMode;
    private String initiator;
    /**
     * A string status kept next to the int status field below; the two are set independently.
     */
    private String actStatus;
    private int status;
    /**
     * Held as a double, so the value is binary floating point rather than an exact decimal amount.
     */
    private double price;
    private int typeId;

    public void setId(int id) {
        this.id = id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Shown as the address line on home page activity cards.
     */
    public String getActAddress() {
        return actAddress;
    }

    public void setActAddress(String actAddress) {
        this.actAddress = actAddress;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    /**
     * Read together with getLimitNum when both participant counts are needed.
     */
    public int getCurrentNum() {
        return currentNum;
    }

    public void setCurrentNum(int currentNum) {
        this.currentNum = currentNum;
    }

    public void setJoinImages(List<String> joinImages) {
        this.joinImages = joinImages;
    }

    public String getActStartTime() {
        return actStartTime;
    }

    public void setActStartTime(String actStartTime) {
        this.actStartTime = actStartTime;
    }

    public String getActEndTime() {
        return actEndTime;
    }

    public void setActEndTime(String actEndTime) {
        this.actEndTime = actEndTime;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setActMode(String actMode) {
        this.actMode = actMode;
    }

    public void setInitiator(String initiator) {
        this.initiator = initiator;
    }

    public void setActStatus(String actStatus) {
        this.actStatus = actStatus;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
