/*
 * Declares the 我的快递 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的快递
 */
public class ExpressListActivity extends TitleActivity {

    public ExpressListActivity() {
        super("我的快递");
    }
}
