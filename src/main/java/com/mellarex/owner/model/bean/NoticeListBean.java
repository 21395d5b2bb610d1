package com.mellarex.owner.model.bean;

/**
 * @描述 公告
 */
public class NoticeListBean {

    private int id;
    private String title;
    private String time;
    private String content;
    private boolean read;
    private String url;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
