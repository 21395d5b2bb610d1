package com.mellarex.owner.model.bean;

/**
 * @描述 关注的人
 */
public class MyFollowListBean {

    private int id;
    private String name;
    private String content;
    private String userHeadImg;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
