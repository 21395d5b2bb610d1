package com.mellarex.owner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseFragment;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.view.IBaseView;
import com.mellarex.owner.widget.floatView.MoveScaleRotateView;
import com.mellarex.owner.widget.scrollView.ObservableScrollView;
import com.xulei.pulltorefresh.PullToRefreshScrollView;
import com.youth.banner.Banner;

/**
 * 首页
 */
public class FirstTabFragment extends BaseFragment<BasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.scroll_view)
    PullToRefreshScrollView mScrollView;
    @BindView(R.id.banner)
    Banner mBanner;
    @BindView(R.id.notice_horizontal_scroll_view)
    HorizontalScrollView mNoticeHorizontalScrollView;
    @BindView(R.id.notice_layout)
    LinearLayout mNoticeLayout;
    @BindView(R.id.community_more_layout)
    LinearLayout mCommunityMoreLayout;
    @BindView(R.id.horizontal_scroll_view)
    ObservableScrollView mObservableScrollView;
    @BindView(R.id.community_layout)
    LinearLayout mCommunityLayout;
    @BindView(R.id.bar_layout)
    LinearLayout mBarLayout;
    @BindView(R.id.store_more_layout)
    LinearLayout mStoreHeadLayout;
    @BindView(R.id.store_more_layout2)
    LinearLayout mStoreHeadLayout2;
    @BindView(R.id.store_layout)
    LinearLayout mStoreLayout;
    @BindView(R.id.float_view)
    MoveScaleRotateView mFloatView;

    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_tab, container, false);
        mBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return BasePresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return IBaseView.class;
    }

    public void region() {
    }

    public void community() {
    }

    public void stores() {
    }

    public void wei() {
    }

    public void spice() {
    }

    public void keyList() {
    }

    public void integral() {
    }

    public void mount() {
    }

    public void card() {
    }

    public void callPhone() {
    }

    public void groupBuy() {
    }

    public void repair() {
    }

    public void advice() {
    }

    public void ask() {
    }

    public void express() {
    }

    public void secondGoods() {
    }

    public void xunChuan() {
    }

    public void dailyCleaning() {
    }

    public void ladderControl() {
    }

    public void face() {
    }
}
