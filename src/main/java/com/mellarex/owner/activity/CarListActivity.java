/*
 * Declares the 我的车辆 screen; only its title is passed to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 我的车辆
 */
public class CarListActivity extends TitleActivity {

    public CarListActivity() {
        super("我的车辆");
    }
}
