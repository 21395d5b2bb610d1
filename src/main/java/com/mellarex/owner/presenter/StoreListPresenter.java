/*
 * Fetches the full list of stores, with no paging, and hands it to the view on success.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.StoreListModel;
import com.mellarex.owner.model.bean.StoreListBean;
import com.mellarex.owner.view.IStoreListView;

import java.util.List;

/**
 * @描述 商家列表
 */
public class StoreListPresenter extends BasePresenter<IStoreListView> {

    private final StoreListModel mModel = addModel(new StoreListModel());

    public void requestList() {
        mModel.requestStoreList(new RequestListener<List<StoreListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<StoreListBean> list) {
                // The response can arrive when mView is null, and then the list is dropped.
                if (mView != null) {
                    mView.showList(list);
                }
            }
        });
    }
}
