/*
 * Base for screens that show only a title bar. A subclass passes its title to the constructor.
 * onCreate inflates the shared title layout and then hands that title to initTitleBar. The
 * presenter and view types are fixed to the base ones.
 */
package com.mellarex.owner.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mellarex.owner.R;
import com.mellarex.owner.view.IBaseView;

/**
 * @描述 只有标题栏的界面
 */
public abstract class TitleActivity extends BaseActivity<BasePresenter, IBaseView> implements IBaseView {

    private final String mTitle;

    protected TitleActivity(String title) {
        mTitle = title;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title);
        initTitleBar(mTitle);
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
