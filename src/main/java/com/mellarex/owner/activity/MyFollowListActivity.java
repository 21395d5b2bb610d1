/*
 * Shows the people the user follows with a running total, and lets each be unfollowed. The
 * presenter fills the screen through showList with a bean carrying both the count and the list. A
 * 取消关注 tap passes that row's item to the presenter, and cancelSuccess removes the row and lowers
 * the stored count; the count label is always rebuilt from mCount.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;
import com.mellarex.owner.presenter.MyFollowListPresenter;
import com.mellarex.owner.view.IMyFollowListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;
import com.mellarex.owner.widget.glide.GlideCircleTransform;

/**
 * @描述 我的关注：关注人数、取消关注
 */
public class MyFollowListActivity extends BaseActivity<MyFollowListPresenter, IMyFollowListView> implements IMyFollowListView {

    @BindView(R.id.count_txt)
    TextView mCountTxt;
    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<MyFollowListBean> mAdapter;
    /**
     * Follow total taken from the bean's count rather than the list size, then adjusted locally on
     * each cancel.
     */
    private int mCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_follow_list);
        ButterKnife.bind(this);

        initTitleBar("我的关注");
        mAdapter = new CommonAdapter<MyFollowListBean>(this, R.layout.item_follow) {
            @Override
            protected void convert(View view, final MyFollowListBean item) {
                // Head images are cropped by GlideCircleTransform; the default head image stands
                // in while loading and on error.
                Glide.with(mContext).load(item.getUserHeadImg()).transform(new GlideCircleTransform(mContext))
                        .placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default)
                        .into((ImageView) view.findViewById(R.id.head_img));
                setText(view, R.id.name_txt, item.getName());
                setText(view, R.id.content_txt, item.getContent());
                TextView button = view.findViewById(R.id.follow_txt);
                // Set on every bind because every row in this list is already followed.
                button.setText("取消关注");
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the row's own item so cancelSuccess can remove that exact bean.
                        mPresenter.cancelFollow(item);
                    }
                });
            }
        };
        mListView.setAdapter(mAdapter);
        mPresenter.requestList();
    }

    @Override
    protected Class<MyFollowListPresenter> getPresenterClass() {
        return MyFollowListPresenter.class;
    }

    @Override
    protected Class<IMyFollowListView> getViewClass() {
        return IMyFollowListView.class;
    }

    @Override
    public void showList(MyFollowBean bean) {
        mCount = bean.getFollowCount();
        mCountTxt.setText("共关注 " + mCount + " 人");
        mAdapter.setData(bean.getMyFollowList());
    }

    @Override
    public void cancelSuccess(MyFollowListBean bean) {
        mAdapter.remove(bean);
        // Adjusts the count locally instead of refetching; e.g. 5 followed and one cancelled shows
        // 共关注 4 人.
        mCount--;
        mCountTxt.setText("共关注 " + mCount + " 人");
    }
}
