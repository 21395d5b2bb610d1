/*
 * Pairs one GroupBuyListBean with a list of URL strings so that both travel together as a single
 * object.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 团购详情
 */
public class GroupBuyDetailFirstBean {

    private GroupBuyListBean bean;
    private List<String> urls;

    public GroupBuyListBean getBean() {
        return bean;
    }

    public void setBean(GroupBuyListBean bean) {
        this.bean = bean;
    }

    public List<String> getUrls() {
        return urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }
}
