/*
 * Carries the order number and order string for an Alipay payment, both fixed at construction and
 * read back through getters. A share URL can be set afterward.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 支付宝支付参数
 */
public class AliBean {

    private String orderNo;
    private String order;
    private String shareUrl;

    public AliBean(String orderNo, String order) {
        this.orderNo = orderNo;
        this.order = order;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getOrder() {
        return order;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
