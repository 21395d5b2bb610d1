package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 团购详情
 */
public class GroupBuyDetailFirstBean {

    private GroupBuyListBean bean;
    private List<String> urls;

    public void setBean(GroupBuyListBean bean) {
        this.bean = bean;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
