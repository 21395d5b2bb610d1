/*
 * Shows the user's community activities under two tabs, those they published and those they
 * joined. Each tab tap goes through selectTab, which flips the selected state of the two tab
 * labels, drops the current rows and asks the presenter for that tab's list. showList is told
 * which tab a result belongs to and applies it only while that tab is still selected.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.CommunityDetailBean;
import com.mellarex.owner.presenter.MyCommunityListPresenter;
import com.mellarex.owner.view.IMyCommunityListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 我的社区活动：我发布的、我参加的
 */
public class MyCommunityListActivity extends BaseActivity<MyCommunityListPresenter, IMyCommunityListView> implements IMyCommunityListView {

    @BindView(R.id.left_tab_txt)
    TextView mPublishTxt;
    @BindView(R.id.right_tab_txt)
    TextView mJoinTxt;
    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<CommunityDetailBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        initTitleBar("我的社区");
        mPublishTxt.setText("我发布的");
        mJoinTxt.setText("我参加的");
        mAdapter = new CommonAdapter<CommunityDetailBean>(this, R.layout.item_community) {
            @Override
            protected void convert(View view, CommunityDetailBean item) {
                setText(view, R.id.title_txt, item.getTitle());
                setText(view, R.id.address_txt, item.getActAddress());
                // Time reads start 至 end, and the count reads current/limit, e.g. 8 of 20 places
                // gives 已报名 8/20.
                setText(view, R.id.time_txt, item.getActStartTime() + " 至 " + item.getActEndTime());
                setText(view, R.id.num_txt, "已报名 " + item.getCurrentNum() + "/" + item.getLimitNum());
            }
        };
        mListView.setAdapter(mAdapter);
        // Loads the published tab first, just as if it had been tapped.
        publish();
    }

    // 我发布的
    @OnClick(R.id.left_tab_txt)
    public void publish() {
        selectTab(true);
    }

    // 我参加的
    @OnClick(R.id.right_tab_txt)
    public void join() {
        selectTab(false);
    }

    private void selectTab(boolean publish) {
        mPublishTxt.setSelected(publish);
        mJoinTxt.setSelected(!publish);
        // Null data is set before requesting so the other tab's rows are dropped while the new
        // list loads.
        mAdapter.setData(null);
        mPresenter.requestList(publish);
    }

    @Override
    protected Class<MyCommunityListPresenter> getPresenterClass() {
        return MyCommunityListPresenter.class;
    }

    @Override
    protected Class<IMyCommunityListView> getViewClass() {
        return IMyCommunityListView.class;
    }

    @Override
    public void showList(boolean publish, List<CommunityDetailBean> list) {
        // 只显示当前标签的列表
        if (publish == mPublishTxt.isSelected()) {
            mAdapter.setData(list);
        }
    }
}
