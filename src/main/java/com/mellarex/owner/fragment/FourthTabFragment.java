package com.mellarex.owner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseFragment;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.view.IBaseView;

/**
 * 邻里
 */
public class FourthTabFragment extends BaseFragment<BasePresenter, IBaseView> implements IBaseView {

    @BindView(R.id.region_tv)
    TextView mRegionTv;
    @BindView(R.id.arrow_img)
    ImageView mArrowImg;
    @BindView(R.id.follow_tv)
    TextView mFollowTv;
    @BindView(R.id.all_tv)
    TextView mAllTv;
    @BindView(R.id.cursor_layout)
    LinearLayout mCursor;
    @BindView(R.id.cursor_left)
    TextView mCursorLeft;
    @BindView(R.id.cursor_right)
    TextView mCursorRight;
    @BindView(R.id.pager)
    ViewPager mViewPager;

    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth_tab, container, false);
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

    public void followTv() {
    }

    public void allTv() {
    }

    public void publish() {
    }
}
