/*
 * Represents one fee-payment row: id, houseNo, an int money amount, a time string and an int
 * status, each with a setter and all but id with a getter.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 物业缴费
 */
public class WeiListBean {

    private int id;
    private String houseNo;
    private int money;
    private String time;
    /**
     * status is an int with no set of allowed values enforced here; unset it reads 0.
     */
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public int getMoney() {
        return money;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
