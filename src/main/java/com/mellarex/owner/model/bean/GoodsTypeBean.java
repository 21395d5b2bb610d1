/*
 * Groups products under one category: a type id and name, a selection flag and index, and the list
 * of GoodsListBean items in that category.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 商品分类
 */
public class GoodsTypeBean {

    private int typeId;
    private String typeName;
    private boolean select;
    private int index;
    private List<GoodsListBean> goodsList;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Keeps the caller's list reference as is, so later changes to that list show through
     * getGoodsList; before this runs, getGoodsList returns null.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
