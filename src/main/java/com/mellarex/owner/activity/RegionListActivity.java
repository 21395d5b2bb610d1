/*
 * Lists the user's houses and lets a tap switch the current one. onCreate binds the views and
 * builds an adapter that fills each row with region, area and a verified label, then asks the
 * presenter for the list. The presenter answers through showList, which replaces the adapter data.
 * Tapping a row sends that row's id to changeRegion, and changeSuccess closes the screen with the
 * fade transition.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.RegionListBean;
import com.mellarex.owner.presenter.RegionListPresenter;
import com.mellarex.owner.view.IRegionListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 我的房屋：点击切换当前房屋
 */
public class RegionListActivity extends BaseActivity<RegionListPresenter, IRegionListView> implements IRegionListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<RegionListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        // Binding must follow setContentView so the list view already exists in the window;
        // initTitleBar also looks its views up in this layout.
        ButterKnife.bind(this);

        initTitleBar("我的房屋");
        mAdapter = new CommonAdapter<RegionListBean>(this, R.layout.item_region) {
            @Override
            protected void convert(View view, RegionListBean item) {
                setText(view, R.id.region_txt, item.getRegion());
                setText(view, R.id.area_txt, item.getArea());
                // Only isValidate equal to 1 shows as verified; 0 or any other value shows as not
                // verified.
                setText(view, R.id.validate_txt, item.getIsValidate() == 1 ? "已认证" : "未认证");
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes the adapter's current data, so the id sent is the one of the
                // row the user sees.
                mPresenter.changeRegion(mAdapter.getItem(position).getId(), RegionListActivity.this);
            }
        });
        // The request is made after the adapter is attached, so showList always finds an adapter
        // to fill.
        mPresenter.requestList();
    }

    @Override
    protected Class<RegionListPresenter> getPresenterClass() {
        return RegionListPresenter.class;
    }

    @Override
    protected Class<IRegionListView> getViewClass() {
        return IRegionListView.class;
    }

    @Override
    public void showList(List<RegionListBean> list) {
        mAdapter.setData(list);
    }

    @Override
    public void changeSuccess() {
        // finish comes first; the transition override then applies to this closing.
        finish();
        initFinishActivityAnimation();
    }
}
