/*
 * Carries one product's id, image string, name, description, price, count and two label strings as
 * mutable fields that callers fill through setters.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 商品
 */
public class GoodsListBean {

    private int goodsId;
    private String goodsImg;
    private String goodsName;
    private String goodsDesc;
    /**
     * Price and count are plain ints with no range check; an unset int reads as 0, and an unset
     * string stays null.
     */
    private int price;
    private int count;
    private String label1;
    private String label2;

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public void setGoodsImg(String goodsImg) {
        this.goodsImg = goodsImg;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsDesc(String goodsDesc) {
        this.goodsDesc = goodsDesc;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setLabel1(String label1) {
        this.label1 = label1;
    }

    public void setLabel2(String label2) {
        this.label2 = label2;
    }
}
