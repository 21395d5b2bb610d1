package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 公告
 */
public class NoticeListActivity extends TitleActivity {

    public NoticeListActivity() {
        super("公告");
    }
}
