/*
 * Neighbour tab with two swipeable list pages, followed users and everyone, each backed by its own
 * adapter, plus the region name and a publish button. onCreateView builds both pages once, along
 * with a pager adapter that reuses those same views. selectPage keeps the tab labels and cursor in
 * step with the pager. On each show, initData asks the presenter for both lists when logged in, or
 * empties them and shows a login prompt. showList routes each response by status to the matching
 * page, and a successful follow from a row reloads everything.
 */
package com.mellarex.owner.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.activity.NeighborPublishActivity;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseFragment;
import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.presenter.FourthTabPresenter;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.IFourthTabView;
import com.mellarex.owner.widget.adapter.CommonAdapter;
import com.mellarex.owner.widget.glide.GlideCircleTransform;

/**
 * 邻里：关注、全部两页，游标标出当前页；切换小区；发布动态
 */
public class FourthTabFragment extends BaseFragment<FourthTabPresenter, IFourthTabView> implements IFourthTabView {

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

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroy.
     */
    private Unbinder mBinder;
    // 第0页：关注（status 1），第1页：全部（status 0）
    private final View[] mPages = new View[2];
    /**
     * mAdapters[i] feeds the ListView inside mPages[i], so indices follow the page order above.
     */
    private final CommonAdapter[] mAdapters = new CommonAdapter[2];

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fourth_tab, container, false);
        mBinder = ButterKnife.bind(this, view);
        // Both pages are inflated up front with attachToRoot false; the pager adds them itself in
        // instantiateItem.
        for (int i = 0; i < mPages.length; i++) {
            mPages[i] = inflater.inflate(R.layout.view_neighbor_page, mViewPager, false);
            mAdapters[i] = new NeighborAdapter();
            ((ListView) mPages[i].findViewById(R.id.list_view)).setAdapter(mAdapters[i]);
            // Each page's empty text doubles as a login prompt: tapping it goes to login.
            mPages[i].findViewById(R.id.empty_txt).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    skipToLogin();
                }
            });
        }
        // Pages are fixed views held in mPages. instantiateItem attaches the stored view and
        // returns it as the page key, and isViewFromObject compares by identity.
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                container.addView(mPages[position]);
                return mPages[position];
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                // Only detaches the view; it stays in mPages and is added again when the page
                // comes back.
                container.removeView((View) object);
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
            }
        });
        // The page listener only reacts to page changes, so the labels and cursor for the first
        // page are set here.
        selectPage(0);
        return view;
    }

    @Override
    protected void onShown() {
        initData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mBinder.unbind();
    }

    @Override
    protected Class<FourthTabPresenter> getPresenterClass() {
        return FourthTabPresenter.class;
    }

    @Override
    protected Class<IFourthTabView> getViewClass() {
        return IFourthTabView.class;
    }

    // 小区名称；已登录时加载两页，未登录时提示登录
    private void initData() {
        UserBean bean = AppInfo.getUserBean(getActivity());
        // A missing user or an empty village name shows the "choose a community" prompt.
        mRegionTv.setText(bean == null || StringUtil.isNull(bean.getVillageName()) ? "请选择小区" : bean.getVillageName());
        boolean login = AppInfo.isLogin(getActivity());
        for (int i = 0; i < mPages.length; i++) {
            // Logged out: the prompt is visible and both adapters are cleared with null. Logged
            // in: the prompt is hidden and the lists keep their rows until the responses arrive.
            mPages[i].findViewById(R.id.empty_txt).setVisibility(login ? View.GONE : View.VISIBLE);
            if (!login) {
                mAdapters[i].setData(null);
            }
        }
        if (login) {
            // Status 1 fills the follow page and status 0 the all page, as mapped in showList.
            mPresenter.requestList(1);
            mPresenter.requestList(0);
        }
    }

    // 标签和游标标出当前页
    private void selectPage(int position) {
        // Exactly one label is selected and one cursor half is visible. INVISIBLE rather than GONE
        // keeps both halves in the layout, so the cursor row keeps its width.
        mFollowTv.setSelected(position == 0);
        mAllTv.setSelected(position == 1);
        mCursorLeft.setVisibility(position == 0 ? View.VISIBLE : View.INVISIBLE);
        mCursorRight.setVisibility(position == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void showList(int status, MyFollowBean bean) {
        // Status 1 goes to page 0 and any other value to page 1; for example, showList(0, bean)
        // fills the all list. The unchecked warning comes from the raw CommonAdapter array.
        mAdapters[status == 1 ? 0 : 1].setData(bean.getMyFollowList());
    }

    @Override
    public void followSuccess(MyFollowListBean bean) {
        // Reloads both pages and the region name rather than updating the single row.
        initData();
    }

    @OnClick({R.id.region_tv, R.id.arrow_img})
    public void region() {
        switchRegion();
    }

    @OnClick(R.id.follow_tv)
    public void followTv() {
        // Moving the pager fires onPageSelected, which updates the labels through selectPage.
        mViewPager.setCurrentItem(0);
    }

    @OnClick(R.id.all_tv)
    public void allTv() {
        mViewPager.setCurrentItem(1);
    }

    // 发布动态：登录、绑定小区、认证后进入
    @OnClick(R.id.set_img)
    public void publish() {
        // Publishing requires passing the same gate as the home tab entries.
        if (passGate()) {
            startActivity(new Intent(getActivity(), NeighborPublishActivity.class));
        }
    }

    // 邻居：头像、姓名、动态；未关注的可以关注
    private class NeighborAdapter extends CommonAdapter<MyFollowListBean> {

        /**
         * Inner class so rows can reach the fragment's mPresenter. It is built in onCreateView,
         * where getActivity supplies the context.
         */
        NeighborAdapter() {
            super(getActivity(), R.layout.item_follow);
        }

        @Override
        protected void convert(View view, final MyFollowListBean item) {
            // The head image is cropped round by GlideCircleTransform, with the default head shown
            // as placeholder and on error.
            Glide.with(mContext).load(item.getUserHeadImg()).transform(new GlideCircleTransform(mContext))
                    .placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default)
                    .into((ImageView) view.findViewById(R.id.head_img));
            setText(view, R.id.name_txt, item.getName());
            setText(view, R.id.content_txt, item.getContent());
            TextView button = view.findViewById(R.id.follow_txt);
            // Status 1 marks an already followed user: the label changes and the listener below is
            // set to null.
            button.setText(item.getStatus() == 1 ? "已关注" : "关注");
            // Setting null matters when a row view is reused, since the listener from an earlier
            // item would otherwise stay on it.
            button.setOnClickListener(item.getStatus() == 1 ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so the click follows the user of this row and not whichever
                    // item the view shows later.
                    mPresenter.follow(item);
                }
            });
        }
    }
}
