/*
 * Declares the 我的地址 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的地址
 */
public class AddressListActivity extends TitleActivity {

    public AddressListActivity() {
        super("我的地址");
    }
}
