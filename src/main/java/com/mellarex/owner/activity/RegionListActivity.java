package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的房屋
 */
public class RegionListActivity extends TitleActivity {

    public RegionListActivity() {
        super("我的房屋");
    }
}
