/*
 * Carries one detail entry (author head URL and name, content, time, id and beCommentatorId)
 * together with its list of NeighborCommentCommentBean replies.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 动态详情
 */
public class NewsDetailListBean {

    private String headUrl;
    private String name;
    private String content;
    private String time;
    private int id;
    private int beCommentatorId;
    /**
     * The reply list is null until setListBean runs, and getListBean returns that same reference,
     * so code that iterates it has to allow for null as well as an empty list.
     */
    private List<NeighborCommentCommentBean> listBean;

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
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

    public void setTime(String time) {
        this.time = time;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBeCommentatorId(int beCommentatorId) {
        this.beCommentatorId = beCommentatorId;
    }

    public List<NeighborCommentCommentBean> getListBean() {
        return listBean;
    }

    public void setListBean(List<NeighborCommentCommentBean> listBean) {
        this.listBean = listBean;
    }
}
