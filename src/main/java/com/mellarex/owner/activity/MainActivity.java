/*
 * Hosts the three bottom tabs and keeps one fragment per tab inside content_layout. onCreate adds
 * any fragment the FragmentManager has not already restored, tagged tab0 to tab2 and hidden, then
 * selects the first tab. Each tab view's click calls selectTab, which shows one fragment, hides
 * the rest and marks only that tab view selected, matching mTabIds and mFragments by index.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.fragment.FifthTabFragment;
import com.mellarex.owner.fragment.FirstTabFragment;
import com.mellarex.owner.fragment.FourthTabFragment;
import com.mellarex.owner.view.IBaseView;

/**
 * @描述 主界面：底部标签 首页、邻里、我的；切换时显示一个，隐藏其他
 */
public class MainActivity extends BaseActivity<BasePresenter, IBaseView> implements IBaseView {

    /**
     * Tab view ids in the same order as mFragments; both arrays must keep the same length, since
     * selectTab indexes mTabIds by the fragment index.
     */
    private final int[] mTabIds = {R.id.tab_first, R.id.tab_fourth, R.id.tab_fifth};
    private final Fragment[] mFragments = new Fragment[3];

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Fragment[] tabs = {new FirstTabFragment(), new FourthTabFragment(), new FifthTabFragment()};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            // 重建时（如旋转屏幕）用FragmentManager按标签恢复的那个
            mFragments[i] = getSupportFragmentManager().findFragmentByTag("tab" + i);
            if (mFragments[i] == null) {
                mFragments[i] = tabs[i];
                // Added hidden so no tab is visible until selectTab(0) runs; the tag is what lets
                // a recreated activity find this fragment again.
                transaction.add(R.id.content_layout, tabs[i], "tab" + i).hide(tabs[i]);
            }
        }
        // commitNow attaches the fragments immediately, before selectTab builds its show and hide
        // transaction.
        transaction.commitNow();
        for (int i = 0; i < mTabIds.length; i++) {
            final int index = i;
            findViewById(mTabIds[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
        }
        selectTab(0);
    }

    private void selectTab(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) {
                transaction.show(mFragments[i]);
            } else {
                transaction.hide(mFragments[i]);
            }
            ((TextView) findViewById(mTabIds[i])).setSelected(i == index);
        }
        transaction.commit();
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
