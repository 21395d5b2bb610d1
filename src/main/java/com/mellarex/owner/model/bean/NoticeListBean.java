/*
 * Represents one notice with id, title, time and content text, a read flag and a URL;
 * FirstTabPresenter fetches a list of these for the first tab.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 公告
 */
public class NoticeListBean {

    private int id;
    private String title;
    private String time;
    private String content;
    /**
     * read defaults to false, so a notice counts as unread until setRead(true) is called; isRead
     * follows the boolean getter naming.
     */
    private boolean read;
    private String url;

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

    public String getTime() {
        return time;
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

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
