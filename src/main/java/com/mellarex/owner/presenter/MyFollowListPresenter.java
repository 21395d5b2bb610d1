/*
 * Loads the people the user follows and cancels single follows. After a cancel succeeds, the same
 * bean the caller passed in goes back to the view so it can update that entry.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.MyFollowListModel;
import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;
import com.mellarex.owner.view.IMyFollowListView;

/**
 * @描述 我的关注
 */
public class MyFollowListPresenter extends BasePresenter<IMyFollowListView> {

    private final MyFollowListModel mModel = addModel(new MyFollowListModel());

    public void requestList() {
        // Only page 1 is requested, and the whole MyFollowBean goes to the view.
        mModel.requestMyFollowList(1, new RequestListener<MyFollowBean>() {
            @Override
            public void onResponseSuccess(int code, MyFollowBean bean) {
                if (mView != null) {
                    mView.showList(bean);
                }
            }
        });
    }

    public void cancelFollow(final MyFollowListBean bean) {
        // The bean is final so the callback can hand back the exact object the view passed in.
        mModel.cancelFollow(bean.getId(), new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.cancelSuccess(bean);
                }
            }
        });
    }
}
