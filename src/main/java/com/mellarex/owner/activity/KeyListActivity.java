/*
 * Declares the 我的钥匙 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的钥匙
 */
public class KeyListActivity extends TitleActivity {

    public KeyListActivity() {
        super("我的钥匙");
    }
}
