/*
 * Describes one followable person by id, name, content text, head image and an int status, with a
 * getter and a setter for each field.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 关注的人
 */
public class MyFollowListBean {

    /**
     * FourthTabPresenter.follow sends this id to the model and hands the same instance back to the
     * view on success.
     */
    private int id;
    private String name;
    private String content;
    private String userHeadImg;
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUserHeadImg() {
        return userHeadImg;
    }

    public void setUserHeadImg(String userHeadImg) {
        this.userHeadImg = userHeadImg;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
