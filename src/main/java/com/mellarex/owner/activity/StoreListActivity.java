/*
 * Shows the list of stores. onCreate builds an adapter whose rows show an image, name, location,
 * opening hours and delivery fee, then asks the presenter for the list. The presenter delivers the
 * list through showList, which replaces the adapter data.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.StoreListBean;
import com.mellarex.owner.presenter.StoreListPresenter;
import com.mellarex.owner.view.IStoreListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 商家列表
 */
public class StoreListActivity extends BaseActivity<StoreListPresenter, IStoreListView> implements IStoreListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<StoreListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        initTitleBar("商家");
        mAdapter = new CommonAdapter<StoreListBean>(this, R.layout.item_store) {
            @Override
            protected void convert(View view, StoreListBean item) {
                // Glide shows the default image while loading and the same image when the load
                // fails, so a row never stays without a picture.
                Glide.with(mContext).load(item.getImgUrl()).placeholder(R.mipmap.user_head_default)
                        .error(R.mipmap.user_head_default).into((ImageView) view.findViewById(R.id.img));
                setText(view, R.id.name_txt, item.getStoreName());
                setText(view, R.id.address_txt, item.getStoreLocation());
                // The two times are joined as text; for example, a start of 09:00 and an end of
                // 21:00 give the label followed by 09:00-21:00.
                setText(view, R.id.time_txt, "营业时间 " + item.getStartTime() + "-" + item.getEndTime());
                // The fee is appended unchanged after the currency sign; for example, a fee of 5
                // shows as ¥5.
                setText(view, R.id.price_txt, "配送费 ¥" + item.getSendPrice());
            }
        };
        mListView.setAdapter(mAdapter);
        mPresenter.requestList();
    }

    @Override
    protected Class<StoreListPresenter> getPresenterClass() {
        return StoreListPresenter.class;
    }

    @Override
    protected Class<IStoreListView> getViewClass() {
        return IStoreListView.class;
    }

    @Override
    public void showList(List<StoreListBean> list) {
        mAdapter.setData(list);
    }
}
