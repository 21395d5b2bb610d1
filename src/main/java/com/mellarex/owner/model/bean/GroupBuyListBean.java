/*
 * Holds one group-purchase record: id and num, title, thumb and description text, an end time held
 * as a String, market and product prices, payNum, and the order number, share URL and express
 * fields. GroupBuyListPresenter reads getOrderNo from it to ask the model to delete that order.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 团购
 */
public class GroupBuyListBean {

    private int id;
    private int num;
    private String title;
    private String thumb;
    private String description;
    private String endTimeStr;
    /**
     * Both prices are ints with no unit or range enforced here, and neither setter relates
     * marketPrice to productPrice.
     */
    private int marketPrice;
    private int productPrice;
    private int payNum;
    /**
     * orderNo is the key GroupBuyListPresenter.deleteOrder passes to the model; if it was never
     * set, the model receives null.
     */
    private String orderNo;
    private String shareUrl;
    /**
     * express and expressNo are independent strings, and nothing here requires one to be set when
     * the other is.
     */
    private String express;
    private String expressNo;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTimeStr(String endTimeStr) {
        this.endTimeStr = endTimeStr;
    }

    public int getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(int marketPrice) {
        this.marketPrice = marketPrice;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getPayNum() {
        return payNum;
    }

    public void setPayNum(int payNum) {
        this.payNum = payNum;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getExpress() {
        return express;
    }

    public void setExpress(String express) {
        this.express = express;
    }

    public String getExpressNo() {
        return expressNo;
    }

    public void setExpressNo(String expressNo) {
        this.expressNo = expressNo;
    }
}
