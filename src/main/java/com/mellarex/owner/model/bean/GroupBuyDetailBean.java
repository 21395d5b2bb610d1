/*
 * Describes one participant in a group purchase by avatar, user name and time text, all strings;
 * only the name can be read back through a getter.
 */
package com.mellarex.owner.model.bean;

/**
 * @描述 团购参与人
 */
public class GroupBuyDetailBean {

    private String avatar;
    private String userName;
    private String time;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
