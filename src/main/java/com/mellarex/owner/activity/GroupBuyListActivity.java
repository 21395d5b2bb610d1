package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的团购
 */
public class GroupBuyListActivity extends TitleActivity {

    public GroupBuyListActivity() {
        super("我的团购");
    }
}
