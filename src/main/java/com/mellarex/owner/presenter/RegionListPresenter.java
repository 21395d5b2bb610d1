/*
 * Lists the user's houses and switches the current one. requestList passes the returned list
 * straight to the view. changeRegion sends the chosen id and a Context to the model and only
 * reports success, so any refresh is left to the view.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.RegionListModel;
import com.mellarex.owner.model.bean.RegionListBean;
import com.mellarex.owner.view.IRegionListView;

import java.util.List;

/**
 * @描述 我的房屋
 */
public class RegionListPresenter extends BasePresenter<IRegionListView> {

    private final RegionListModel mModel = addModel(new RegionListModel());

    public void requestList() {
        mModel.requestList(new RequestListener<List<RegionListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<RegionListBean> list) {
                if (mView != null) {
                    mView.showList(list);
                }
            }
        });
    }

    // 切换当前房屋
    public void changeRegion(int id, Context context) {
        // Only success reaches the view here; the new current house is not passed back.
        mModel.changeRegion(id, context, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.changeSuccess();
                }
            }
        });
    }
}
