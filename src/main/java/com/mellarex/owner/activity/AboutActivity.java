package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 关于
 */
public class AboutActivity extends TitleActivity {

    public AboutActivity() {
        super("关于");
    }
}
