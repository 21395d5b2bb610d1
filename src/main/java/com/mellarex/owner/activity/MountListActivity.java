/*
 * Declares the 我的车位 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的车位
 */
public class MountListActivity extends TitleActivity {

    public MountListActivity() {
        super("我的车位");
    }
}
