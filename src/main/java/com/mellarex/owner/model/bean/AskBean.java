/*
 * One questionnaire question: id, title, status, the answer options in content, the user's choices
 * in userchoose, and a list of counts in peopleNum. The arrays and the list are stored and
 * returned as the same objects, so changes a caller makes show through the bean.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 问卷题目
 */
public class AskBean {

    private int id;
    private String title;
    private int status;
    private String[] content;
    private String[] userchoose;
    private List<Integer> peopleNum;

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String[] getContent() {
        return content;
    }

    public void setContent(String[] content) {
        this.content = content;
    }

    public String[] getUserchoose() {
        return userchoose;
    }

    public void setUserchoose(String[] userchoose) {
        this.userchoose = userchoose;
    }

    public List<Integer> getPeopleNum() {
        return peopleNum;
    }

    public void setPeopleNum(List<Integer> peopleNum) {
        this.peopleNum = peopleNum;
    }
}
