package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的社区
 */
public class MyCommunityListActivity extends TitleActivity {

    public MyCommunityListActivity() {
        super("我的社区");
    }
}
