/*
 * Fetches property fee bills for one status and passes them to the view with that status. This
 * lets one screen keep the unpaid and the paid lists apart.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.WeiListModel;
import com.mellarex.owner.model.bean.WeiListBean;
import com.mellarex.owner.view.IWeiListView;

import java.util.List;

/**
 * @描述 物业缴费列表
 */
public class WeiListPresenter extends BasePresenter<IWeiListView> {

    private final WeiListModel mModel = addModel(new WeiListModel());

    /**
     * status is final so the callback passes back the status of this request, whatever the user
     * picks later.
     */
    public void requestList(final int status) {
        mModel.requestList(status, new RequestListener<List<WeiListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<WeiListBean> list) {
                if (mView != null) {
                    mView.showList(status, list);
                }
            }
        });
    }
}
