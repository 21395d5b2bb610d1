/*
 * Holds the parameters for a WeChat Pay request (appId, partnerId, prepayId, packageValue,
 * nonceStr, timeStamp and sign) alongside the orderNo and a shareUrl.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 微信支付参数
 */
public class WxBean {

    /**
     * orderNo is the only field with a getter, so callers can read back which order these
     * parameters belong to.
     */
    private String orderNo;
    private String appId;
    private String partnerId;
    private String prepayId;
    private String packageValue;
    private String nonceStr;
    /**
     * timeStamp and sign are plain strings stored as given; nothing here computes sign from the
     * other fields or checks it.
     */
    private String timeStamp;
    private String sign;
    private String shareUrl;

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setPrepayId(String prepayId) {
        this.prepayId = prepayId;
    }

    public void setPackageValue(String packageValue) {
        this.packageValue = packageValue;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setTimeStamp(String timeStamp) {
        this.timeStamp = timeStamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }
}
