/*
 * Displays the about screen: after binding the layout's version label it reads this app's own
 * version name from the package manager and shows it after a 版本 prefix. No presenter work happens
 * here, so the base types are the plain BasePresenter and IBaseView.
 */
package com.mellarex.owner.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.view.IBaseView;

/**
 * @描述 关于：应用名称和版本
 */
public class AboutActivity extends BaseActivity<BasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.version_txt)
    TextView mVersionTxt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);

        initTitleBar("关于");
        try {
            // Looks up the package under its own name with flag 0, which asks for no extra package
            // details; only versionName is read.
            mVersionTxt.setText("版本 " + getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package cannot be found, the label is left empty rather than showing a bare
            // prefix.
            mVersionTxt.setText("");
        }
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return BasePresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return IBaseView.class;
    }
}
