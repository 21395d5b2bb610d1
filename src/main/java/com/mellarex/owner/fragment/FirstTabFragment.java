/*
 * Home tab showing the chosen community's name, a picture banner, a row of notices, community
 * activity cards and store cards. It reloads them on pull-to-refresh and each time the tab is
 * shown. When logged in, initData asks the presenter for data, which answers through the show*
 * callbacks and refreshComplete. When logged out, initData fills every section with empty
 * collections itself. Most entry buttons go through passGate before starting a screen or showing a
 * not-open toast; the region and service-phone buttons skip it. The top bar fades in as the page
 * scrolls past the banner.
 */
package com.mellarex.owner.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.activity.CleaningOrderListActivity;
import com.mellarex.owner.activity.ExpressListActivity;
import com.mellarex.owner.activity.GroupBuyListActivity;
import com.mellarex.owner.activity.KeyListActivity;
import com.mellarex.owner.activity.MountListActivity;
import com.mellarex.owner.activity.MyCommunityListActivity;
import com.mellarex.owner.activity.QuestionListActivity;
import com.mellarex.owner.activity.RepairListActivity;
import com.mellarex.owner.activity.StoreListActivity;
import com.mellarex.owner.activity.WeiListActivity;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseFragment;
import com.mellarex.owner.model.bean.AutoPicBean;
import com.mellarex.owner.model.bean.CommunityActivitiesListBean;
import com.mellarex.owner.model.bean.CommunityDetailBean;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.model.bean.StoreListBean;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.presenter.FirstTabPresenter;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.IFirstTabView;
import com.mellarex.owner.widget.floatView.MoveScaleRotateView;
import com.mellarex.owner.widget.scrollView.ObservableScrollView;
import com.xulei.pulltorefresh.PullToRefreshScrollView;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：小区、轮播图、公告、社区活动、商家，下拉刷新；入口和“我的”一样先过登录、小区、认证三道检查
 */
public class FirstTabFragment extends BaseFragment<FirstTabPresenter, IFirstTabView> implements IFirstTabView {

    /**
     * Views below are bound by ButterKnife in onCreateView and are only usable until unbind in
     * onDestroy.
     */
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
    /**
     * Bound to store_more_layout, the same id that also triggers stores() on click.
     */
    @BindView(R.id.store_more_layout)
    LinearLayout mStoreHeadLayout;
    @BindView(R.id.store_more_layout2)
    LinearLayout mStoreHeadLayout2;
    @BindView(R.id.store_layout)
    LinearLayout mStoreLayout;
    @BindView(R.id.float_view)
    MoveScaleRotateView mFloatView;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder mBinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_first_tab, container, false);
        mBinder = ButterKnife.bind(this, view);
        // Pulling down reruns initData. When logged out, that path ends the refresh at once
        // through refreshComplete.
        mScrollView.setOnRefreshListener(new PullToRefreshScrollView.OnRefreshListener() {
            @Override
            public void onRefresh(PullToRefreshScrollView refreshView) {
                initData();
            }
        });
        // 向下滚动时顶部栏逐渐不透明
        mBarLayout.setBackgroundColor(getResources().getColor(R.color.main_color));
        // Starts fully transparent so the bar shows over the banner while the page is at the top.
        mBarLayout.getBackground().setAlpha(0);
        mScrollView.getRefreshableView().setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Clamped to at least 1 so the division below never divides by zero while the
                // banner still has height 0, before layout.
                int height = Math.max(mBanner.getHeight(), 1);
                // Alpha grows linearly with scroll and caps at 255. With a 400 px banner, scrollY
                // 200 gives 200*255/400 = 127, and any scrollY of 400 or more gives 255.
                mBarLayout.getBackground().setAlpha(Math.min(255, scrollY * 255 / height));
            }
        });
        return view;
    }

    @Override
    protected void onShown() {
        // Runs initData each time the base class reports the tab as shown, so data is fetched
        // again on every return to this tab.
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the view bindings made in onCreateView, after the superclass has run its own
        // teardown.
        mBinder.unbind();
    }

    @Override
    protected Class<FirstTabPresenter> getPresenterClass() {
        return FirstTabPresenter.class;
    }

    @Override
    protected Class<IFirstTabView> getViewClass() {
        return IFirstTabView.class;
    }

    // 小区名称；已登录时请求首页数据，未登录时清空页面并结束刷新
    private void initData() {
        // A missing user or an empty village name both fall back to the "choose a community"
        // prompt.
        UserBean bean = AppInfo.getUserBean(getActivity());
        if (bean == null || StringUtil.isNull(bean.getVillageName())) {
            mRegionTxt.setText("请选择小区");
        } else {
            mRegionTxt.setText(bean.getVillageName());
        }
        // Login is checked separately from the stored user, so a region name can still show while
        // the sections are cleared.
        if (AppInfo.isLogin(getActivity())) {
            mPresenter.requestData();
        } else {
            // Passing empty collections reuses the show* methods to clear each section. An empty
            // CommunityActivitiesListBean has null lists, which showCommunity checks, so the
            // banner restarts with no images.
            showNotices(new ArrayList<NoticeListBean>());
            showCommunity(new CommunityActivitiesListBean());
            showStores(new ArrayList<StoreListBean>());
            // Ends the pull-to-refresh spinner here, because no request is sent on this path.
            refreshComplete();
        }
    }

    @Override
    public void showNotices(List<NoticeListBean> list) {
        // Old notices are removed first so repeated loads don't append duplicates. Each notice
        // then becomes one inflated TextView.
        mNoticeLayout.removeAllViews();
        for (NoticeListBean bean : list) {
            // Inflating with the parent but attachToRoot false gives the item mNoticeLayout's
            // layout params; addView then attaches it explicitly.
            TextView textView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.item_home_notice, mNoticeLayout, false);
            textView.setText(bean.getTitle());
            mNoticeLayout.addView(textView);
        }
    }

    @Override
    public void showCommunity(CommunityActivitiesListBean bean) {
        // Banner images are the imgUrl values of picList, in order. A null picList leaves the list
        // empty.
        List<String> images = new ArrayList<>();
        if (bean.getPicList() != null) {
            for (AutoPicBean pic : bean.getPicList()) {
                images.add(pic.getImgUrl());
            }
        }
        // The banner is restarted on every load, including when the image list is empty.
        mBanner.setImages(images).start();
        mCommunityLayout.removeAllViews();
        // A null activity list leaves the card row empty after the removeAllViews above.
        if (bean.getCommunityDetailList() != null) {
            for (CommunityDetailBean item : bean.getCommunityDetailList()) {
                View card = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_community, mCommunityLayout, false);
                loadImage(item.getImgUrl(), (ImageView) card.findViewById(R.id.img));
                ((TextView) card.findViewById(R.id.title_txt)).setText(item.getTitle());
                ((TextView) card.findViewById(R.id.address_txt)).setText(item.getActAddress());
                mCommunityLayout.addView(card);
            }
        }
    }

    @Override
    public void showStores(List<StoreListBean> list) {
        mStoreLayout.removeAllViews();
        for (StoreListBean item : list) {
            View card = LayoutInflater.from(getActivity()).inflate(R.layout.item_home_store, mStoreLayout, false);
            loadImage(item.getImgUrl(), (ImageView) card.findViewById(R.id.img));
            ((TextView) card.findViewById(R.id.name_txt)).setText(item.getStoreName());
            ((TextView) card.findViewById(R.id.time_txt)).setText("营业时间 " + item.getStartTime() + "-" + item.getEndTime());
            mStoreLayout.addView(card);
        }
    }

    private void loadImage(String url, ImageView imageView) {
        // The same default image is shown while loading and on failure, for both activity and
        // store cards.
        Glide.with(this).load(url).placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default).into(imageView);
    }

    @Override
    public void refreshComplete() {
        mScrollView.onRefreshComplete();
    }

    @Override
    public void loginUncleSuccess() {
        // Opens the cleaning order list. dailyCleaning only asks the presenter for the cleaning
        // user id, so the screen is opened from this callback rather than from the click.
        startActivity(new Intent(getActivity(), CleaningOrderListActivity.class));
    }

    private void open(Class<?> activity) {
        // Shared path for the simple entries: the screen starts only when passGate returns true;
        // otherwise nothing happens here.
        if (passGate()) {
            startActivity(new Intent(getActivity(), activity));
        }
    }

    // 暂未开放的入口
    private void notOpen() {
        // Even entries that are not open yet must pass the gate before the not-open toast appears.
        if (passGate()) {
            showToast(getString(R.string.not_open));
        }
    }

    // 切换小区
    @OnClick({R.id.region_txt, R.id.region_img})
    public void region() {
        switchRegion();
    }

    @OnClick({R.id.community_more_layout, R.id.community_txt})
    public void community() {
        // Both the "more" layout and the section title open the community list.
        open(MyCommunityListActivity.class);
    }

    @OnClick({R.id.store_more_layout, R.id.store_more_layout2, R.id.store_txt, R.id.store_txt2})
    public void stores() {
        // All four store ids, covering both store headers, open the same store list.
        open(StoreListActivity.class);
    }

    @OnClick(R.id.wei_layout)
    public void wei() {
        open(WeiListActivity.class);
    }

    @OnClick(R.id.ask_layout)
    public void ask() {
        open(QuestionListActivity.class);
    }

    @OnClick(R.id.key_list_layout)
    public void keyList() {
        open(KeyListActivity.class);
    }

    @OnClick(R.id.mount_layout)
    public void mount() {
        open(MountListActivity.class);
    }

    @OnClick(R.id.express_layout)
    public void express() {
        open(ExpressListActivity.class);
    }

    @OnClick(R.id.group_buy_layout)
    public void groupBuy() {
        open(GroupBuyListActivity.class);
    }

    @OnClick(R.id.repair_layout)
    public void repair() {
        if (passGate()) {
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            // Repair and advice share RepairListActivity. key_type 0 is sent here and 1 in
            // advice().
            intent.putExtra("key_type", 0);
            startActivity(intent);
        }
    }

    @OnClick(R.id.advice_layout)
    public void advice() {
        if (passGate()) {
            Intent intent = new Intent(getActivity(), RepairListActivity.class);
            intent.putExtra("key_type", 1);
            startActivity(intent);
        }
    }

    @OnClick(R.id.daily_cleaning_layout)
    public void dailyCleaning() {
        if (passGate()) {
            // Only requests the id here; the order list opens in loginUncleSuccess.
            mPresenter.requestUncleUserId(getActivity());
        }
    }

    // 客服电话，不需要登录
    @OnClick(R.id.ke_fu_layout)
    public void callPhone() {
        // ACTION_DIAL only fills in the dialer, so no call permission is needed. The number comes
        // from the service_phone string resource.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.service_phone))));
    }

    @OnClick(R.id.spice_layout)
    public void spice() {
        // This and the six handlers below all route to notOpen.
        notOpen();
    }

    @OnClick(R.id.integral_layout)
    public void integral() {
        notOpen();
    }

    @OnClick(R.id.card_layout)
    public void card() {
        notOpen();
    }

    @OnClick(R.id.second_goods_layout)
    public void secondGoods() {
        notOpen();
    }

    @OnClick(R.id.xuan_chuan_layout)
    public void xunChuan() {
        notOpen();
    }

    @OnClick(R.id.face_list_layout)
    public void face() {
        notOpen();
    }

    @OnClick(R.id.group_ladder_layout)
    public void ladderControl() {
        notOpen();
    }
}
