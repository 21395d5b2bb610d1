/*
 * Carries the detail of one fee payment: user head, name, phone and address, year and month text,
 * a monthMoney string, the ints onePrice, totalPrice and price, and an info string.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 物业缴费详情
 */
public class WeiDetailBean {

    private String userHead;
    private String userName;
    private String userPhone;
    private String userAddress;
    /**
     * year, month and monthMoney are strings, so any arithmetic on them needs parsing first.
     */
    private String year;
    private String month;
    private String monthMoney;
    /**
     * onePrice, totalPrice and price are stored exactly as given; none is computed from the others
     * here, so totalPrice need not equal onePrice times a month count.
     */
    private int onePrice;
    private int totalPrice;
    private int price;
    private String info;

    public void setUserHead(String userHead) {
        this.userHead = userHead;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserAddress() {
        return userAddress;
    }

    public void setUserAddress(String userAddress) {
        this.userAddress = userAddress;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setMonthMoney(String monthMoney) {
        this.monthMoney = monthMoney;
    }

    public void setOnePrice(int onePrice) {
        this.onePrice = onePrice;
    }

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
