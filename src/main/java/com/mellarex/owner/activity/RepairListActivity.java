package com.mellarex.owner.activity;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 报修
 */
public class RepairListActivity extends TitleActivity {

    public RepairListActivity() {
        super("报修");
    }
}
