/*
 * Wraps a list of MyFollowListBean entries together with followCount; the count is stored on its
 * own and is not derived from the list's size. FourthTabPresenter passes the whole object to the
 * view along with the status it requested.
 */
package com.mellarex.owner.model.bean;

import java.util.List;

/**
 * @描述 我的关注
 */
public class MyFollowBean {

    private List<MyFollowListBean> myFollowList;
    private int followCount;

    public List<MyFollowListBean> getMyFollowList() {
        return myFollowList;
    }

    public void setMyFollowList(List<MyFollowListBean> myFollowList) {
        this.myFollowList = myFollowList;
    }

    public int getFollowCount() {
        return followCount;
    }

    public void setFollowCount(int followCount) {
        this.followCount = followCount;
    }
}
