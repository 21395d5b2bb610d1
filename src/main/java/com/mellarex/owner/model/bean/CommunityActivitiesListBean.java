/*
 * Groups the banner pictures and the activity entries for the home page. Either list may be null,
 * and a new instance has both null; showCommunity checks each before use.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 社区活动列表（轮播图和活动）
 */
public class CommunityActivitiesListBean {

    private List<AutoPicBean> picList;
    private List<CommunityDetailBean> communityDetailList;

    public List<AutoPicBean> getPicList() {
        return picList;
    }

    public void setPicList(List<AutoPicBean> picList) {
        this.picList = picList;
    }

    public List<CommunityDetailBean> getCommunityDetailList() {
        return communityDetailList;
    }

    public void setCommunityDetailList(List<CommunityDetailBean> communityDetailList) {
        this.communityDetailList = communityDetailList;
    }
}
