/*
 * Represents one reply: the replier's name, head URL and time, the reply text and id, and b_snsid
 * and beCommentatorId as ints.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 评论回复
 */
public class NeighborCommentCommentBean {

    private String name;
    private String content;
    /**
     * NewsDetailListBean holds these replies in its listBean, so one detail entry can carry many
     * of them.
     */
    private int id;
    private int b_snsid;
    private int beCommentatorId;
    private String headUrl;
    private String time;

    public void setName(String name) {
        this.name = name;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setB_snsid(int b_snsid) {
        this.b_snsid = b_snsid;
    }

    public void setBeCommentatorId(int beCommentatorId) {
        this.beCommentatorId = beCommentatorId;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
