/*
 * Describes one order: its id and number, a goodId string, propertyStatus text, creation time and
 * an int status. It is linked to one AddressListBean, one StoreListBean and the list of
 * GoodsListBean items in the order.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 订单
 */
public class OrderListBean {

    private int orderId;
    private String orderNo;
    /**
     * goodId is a String while GoodsListBean.goodsId is an int, so comparing the two needs an
     * explicit conversion.
     */
    private String goodId;
    private String propertyStatus;
    private String createTime;
    /**
     * Two status values sit side by side: status is an int and propertyStatus a string; each is
     * set on its own and neither is derived from the other.
     */
    private int status;
    private AddressListBean addressBean;
    private StoreListBean storeBean;
    private List<GoodsListBean> goodsList;

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setGoodId(String goodId) {
        this.goodId = goodId;
    }

    public String getPropertyStatus() {
        return propertyStatus;
    }

    public void setPropertyStatus(String propertyStatus) {
        this.propertyStatus = propertyStatus;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setAddressBean(AddressListBean addressBean) {
        this.addressBean = addressBean;
    }

    public StoreListBean getStoreBean() {
        return storeBean;
    }

    public void setStoreBean(StoreListBean storeBean) {
        this.storeBean = storeBean;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }
}
