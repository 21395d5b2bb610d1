package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 修改姓名
 */
public class SetNameActivity extends TitleActivity {

    public SetNameActivity() {
        super("修改姓名");
    }
}
