/*
 * Summarizes one repair or suggestion entry for a list: id, title, content, time, regionTitle, a
 * status string and a second status as the int status2.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 报修/建议
 */
public class RepairListBean {

    /**
     * getId returns 0 until setId has run, since int fields default to zero.
     */
    private int id;
    private String title;
    private String content;
    private String time;
    private String regionTitle;
    /**
     * status is text and status2 is an int; the two are set independently, and only the string one
     * has a getter.
     */
    private String status;
    private int status2;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setRegionTitle(String regionTitle) {
        this.regionTitle = regionTitle;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus2(int status2) {
        this.status2 = status2;
    }
}
