/*
 * Profile-completion screen titled 完善资料 that records a type value from its launch intent.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellarex.owner.base.TitleActivity;

/**
 * @描述 完善资料
 */
public class PerfectUserInfoActivity extends TitleActivity {

    // 0：未绑定小区时进入
    private int mType;

    public PerfectUserInfoActivity() {
        super("完善资料");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing key_type extra falls back to 0.
        mType = getIntent().getIntExtra("key_type", 0);
    }
}
