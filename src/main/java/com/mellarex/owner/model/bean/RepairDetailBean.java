/*
 * Holds the full detail of one repair request: type, status as an int and as display text,
 * reporter name and phone, time, content, suggest text, a list of picture strings, recall and
 * result text, and a comment with its commentStatus.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 报修详情
 */
public class RepairDetailBean {

    private String type;
    /**
     * status and statusStr are set by separate calls, and nothing here keeps the int and the
     * string consistent, so both have to be set.
     */
    private int status;
    private String statusStr;
    private String userName;
    private String phone;
    private String time;
    private String content;
    private String suggest;
    /**
     * pics keeps the caller's list reference and stays null until setPics is called.
     */
    private List<String> pics;
    private String recall;
    private String result;
    /**
     * commentStatus and comment travel together but are independent fields; an unset commentStatus
     * reads 0.
     */
    private int commentStatus;
    private String comment;

    public void setType(String type) {
        this.type = type;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusStr() {
        return statusStr;
    }

    public void setStatusStr(String statusStr) {
        this.statusStr = statusStr;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setSuggest(String suggest) {
        this.suggest = suggest;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    public void setRecall(String recall) {
        this.recall = recall;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public int getCommentStatus() {
        return commentStatus;
    }

    public void setCommentStatus(int commentStatus) {
        this.commentStatus = commentStatus;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
