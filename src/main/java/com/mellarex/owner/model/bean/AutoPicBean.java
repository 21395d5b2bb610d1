/*
 * One banner picture with image URL, web URL and description. FirstTabFragment reads only imgUrl
 * when building its banner.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 轮播图
 */
public class AutoPicBean {

    private String imgUrl;
    private String webUrl;
    private String desc;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setWebUrl(String webUrl) {
        this.webUrl = webUrl;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
