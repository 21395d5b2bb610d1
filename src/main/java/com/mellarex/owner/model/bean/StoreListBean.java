/*
 * Describes one store: id, owner head image and personName, startTime and endTime as strings,
 * storeLocation, imgUrl, storeName, and the ints count, level, sendPrice and limitPrice.
 * OrderListBean references one store per order, and FirstTabPresenter fetches a list of them.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 商家
 */
public class StoreListBean {

    private int id;
    private String headUrl;
    private String personName;
    /**
     * startTime and endTime are stored as text, so any comparison between them needs parsing
     * first; nothing here checks that start comes before end.
     */
    private String startTime;
    private String endTime;
    private String storeLocation;
    private String imgUrl;
    private String storeName;
    private int count;
    private int level;
    /**
     * sendPrice and limitPrice are ints with no unit or range enforced, and only sendPrice has a
     * getter.
     */
    private int sendPrice;
    private int limitPrice;

    public void setId(int id) {
        this.id = id;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setPersonName(String personName) {
        this.personName = personName;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStoreLocation() {
        return storeLocation;
    }

    public void setStoreLocation(String storeLocation) {
        this.storeLocation = storeLocation;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getSendPrice() {
        return sendPrice;
    }

    public void setSendPrice(int sendPrice) {
        this.sendPrice = sendPrice;
    }

    public void setLimitPrice(int limitPrice) {
        this.limitPrice = limitPrice;
    }
}
