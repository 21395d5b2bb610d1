/*
 * Shows the repair list or the suggestion list, chosen by the key_type extra. The value 0, which
 * is also the default when the extra is missing, gives the repair title; any other value gives the
 * suggestion title. onCreate builds an adapter that fills title, content, time and status for each
 * row. It then asks the presenter for that type's list in the stored user's village, and the
 * result comes back through showList.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.owner.R;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.RepairListBean;
import com.mellarex.owner.presenter.RepairListPresenter;
import com.mellarex.owner.view.IRepairListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 报修（key_type 0）/建议（key_type 1）列表
 */
public class RepairListActivity extends BaseActivity<RepairListPresenter, IRepairListView> implements IRepairListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<RepairListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        int type = getIntent().getIntExtra("key_type", 0);
        initTitleBar(type == 0 ? "报修" : "建议");
        mAdapter = new CommonAdapter<RepairListBean>(this, R.layout.item_repair) {
            @Override
            protected void convert(View view, RepairListBean item) {
                setText(view, R.id.title_txt, item.getTitle());
                setText(view, R.id.content_txt, item.getContent());
                setText(view, R.id.time_txt, item.getTime());
                setText(view, R.id.status_txt, item.getStatus());
            }
        };
        mListView.setAdapter(mAdapter);
        // Needs a logged-in user, because getUserBean returns null when no accessToken key is
        // stored.
        mPresenter.requestList(type, AppInfo.getUserBean(this).getVillageName());
    }

    @Override
    protected Class<RepairListPresenter> getPresenterClass() {
        return RepairListPresenter.class;
    }

    @Override
    protected Class<IRepairListView> getViewClass() {
        return IRepairListView.class;
    }

    @Override
    public void showList(List<RepairListBean> list) {
        // Replaces the whole adapter content; rows are never appended.
        mAdapter.setData(list);
    }
}
