/*
 * Holds one delivery address: id, name, phone and address text. Each field is set individually
 * through its setter.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 收货地址
 */
public class AddressListBean {

    private int id;
    private String name;
    private String phone;
    private String address;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
