/*
 * Declares the 保洁订单 screen, passing just this title string to TitleActivity.
 */
package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 保洁订单
 */
public class CleaningOrderListActivity extends TitleActivity {

    public CleaningOrderListActivity() {
        super("保洁订单");
    }
}
