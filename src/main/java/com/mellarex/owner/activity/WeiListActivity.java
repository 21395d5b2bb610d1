/*
 * Property-fee bills, split into an unpaid tab and a paid tab. Each tab click goes through
 * selectTab. selectTab marks the chosen tab, empties the list and asks the presenter for bills
 * with status 0 (unpaid) or 1 (paid). The presenter answers through showList with that status. The
 * selected state of mPaidTxt is the only record of the current tab, and showList uses it to drop
 * answers meant for the other tab.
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
import com.mellarex.owner.model.bean.WeiListBean;
import com.mellarex.owner.presenter.WeiListPresenter;
import com.mellarex.owner.view.IWeiListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 物业缴费：未缴费、已缴费
 */
public class WeiListActivity extends BaseActivity<WeiListPresenter, IWeiListView> implements IWeiListView {

    @BindView(R.id.left_tab_txt)
    TextView mUnpaidTxt;
    @BindView(R.id.right_tab_txt)
    TextView mPaidTxt;
    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<WeiListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_list);
        ButterKnife.bind(this);

        initTitleBar("物业缴费");
        mUnpaidTxt.setText("未缴费");
        mPaidTxt.setText("已缴费");
        // Reuses the repair row layout; its four text views hold house number, time, amount and
        // status.
        mAdapter = new CommonAdapter<WeiListBean>(this, R.layout.item_repair) {
            @Override
            protected void convert(View view, WeiListBean item) {
                setText(view, R.id.title_txt, item.getHouseNo());
                setText(view, R.id.content_txt, item.getTime());
                setText(view, R.id.time_txt, "¥" + item.getMoney());
                // Only status 1 shows as paid; any other value shows as unpaid.
                setText(view, R.id.status_txt, item.getStatus() == 1 ? "已缴费" : "未缴费");
            }
        };
        mListView.setAdapter(mAdapter);
        // The screen opens on the unpaid tab, which also triggers the first request.
        unpaid();
    }

    // 未缴费
    @OnClick(R.id.left_tab_txt)
    public void unpaid() {
        selectTab(0);
    }

    // 已缴费
    @OnClick(R.id.right_tab_txt)
    public void paid() {
        selectTab(1);
    }

    private void selectTab(int status) {
        mUnpaidTxt.setSelected(status == 0);
        mPaidTxt.setSelected(status == 1);
        // Clearing first keeps the previous tab's rows from showing while the new request is
        // pending.
        mAdapter.setData(null);
        mPresenter.requestList(status);
    }

    @Override
    protected Class<WeiListPresenter> getPresenterClass() {
        return WeiListPresenter.class;
    }

    @Override
    protected Class<IWeiListView> getViewClass() {
        return IWeiListView.class;
    }

    @Override
    public void showList(int status, List<WeiListBean> list) {
        // 只显示当前标签的列表
        if ((status == 1) == mPaidTxt.isSelected()) {
            mAdapter.setData(list);
        }
    }
}
