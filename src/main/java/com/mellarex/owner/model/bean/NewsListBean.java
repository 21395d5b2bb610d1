/*
 * Holds one feed item: the int ids id, s_id, c_snsid, b_snsid and snsId, the poster's avatar and
 * trueName, the item's content, a separate b_content string and an int status.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 动态
 */
public class NewsListBean {

    private int id;
    private int s_id;
    private int c_snsid;
    private int b_snsid;
    private int snsId;
    private String avatar;
    private String trueName;
    private String content;
    /**
     * b_content is the only field here with a getter; it is stored apart from content, so setting
     * one leaves the other unchanged.
     */
    private String b_content;
    private int status;

    public void setId(int id) {
        this.id = id;
    }

    public void setS_id(int s_id) {
        this.s_id = s_id;
    }

    public void setC_snsid(int c_snsid) {
        this.c_snsid = c_snsid;
    }

    public void setB_snsid(int b_snsid) {
        this.b_snsid = b_snsid;
    }

    public void setSnsId(int snsId) {
        this.snsId = snsId;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getB_content() {
        return b_content;
    }

    public void setB_content(String b_content) {
        this.b_content = b_content;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
