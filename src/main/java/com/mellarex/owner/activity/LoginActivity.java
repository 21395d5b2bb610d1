package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 登录
 */
public class LoginActivity extends TitleActivity {

    public LoginActivity() {
        super("登录");
    }
}
