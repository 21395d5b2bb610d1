package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 修改手机号
 */
public class SetPhoneActivity extends TitleActivity {

    public SetPhoneActivity() {
        super("修改手机号");
    }
}
