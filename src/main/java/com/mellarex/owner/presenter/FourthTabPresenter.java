/*
 * Fetches the followed-person list for a given status and sends follow requests, passing each
 * result to the view only when one is attached.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.MyFollowListModel;
import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;
import com.mellarex.owner.view.IFourthTabView;

/**
 * @描述 邻里：关注、全部
 */
public class FourthTabPresenter extends BasePresenter<IFourthTabView> {

    private final MyFollowListModel mModel = addModel(new MyFollowListModel());

    /**
     * status is final so the callback can hand it back to showList, and the view receives the same
     * status it asked for.
     */
    public void requestList(final int status) {
        mModel.requestMyFollowList(status, new RequestListener<MyFollowBean>() {
            @Override
            public void onResponseSuccess(int code, MyFollowBean bean) {
                if (mView != null) {
                    mView.showList(status, bean);
                }
            }
        });
    }

    /**
     * The model gets only bean.getId(); on success the same bean instance goes to followSuccess
     * rather than any server data.
     */
    public void follow(final MyFollowListBean bean) {
        mModel.follow(bean.getId(), new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.followSuccess(bean);
                }
            }
        });
    }
}
