/*
 * Declares the 我的订单 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的订单
 */
public class OrderListActivity extends TitleActivity {

    public OrderListActivity() {
        super("我的订单");
    }
}
