package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的关注
 */
public class MyFollowListActivity extends TitleActivity {

    public MyFollowListActivity() {
        super("我的关注");
    }
}
