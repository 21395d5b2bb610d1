/*
 * Loads the first page of the user's community activities, either the ones they published or the
 * ones they joined. The activity list goes to the view with the same publish flag that picked the
 * request.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.MyCommunityListModel;
import com.mellarex.owner.model.bean.CommunityActivitiesListBean;
import com.mellarex.owner.view.IMyCommunityListView;

/**
 * @描述 我的社区活动：我发布的、我参加的
 */
public class MyCommunityListPresenter extends BasePresenter<IMyCommunityListView> {

    /**
     * Items per request. This presenter only ever asks for page 1, so at most this many activities
     * are shown.
     */
    private static final int PAGE_SIZE = 20;

    private final MyCommunityListModel mModel = addModel(new MyCommunityListModel());

    public void requestList(final boolean publish) {
        // One listener serves both requests, so the view tells the two lists apart only by the
        // publish flag captured here.
        RequestListener<CommunityActivitiesListBean> listener = new RequestListener<CommunityActivitiesListBean>() {
            @Override
            public void onResponseSuccess(int code, CommunityActivitiesListBean bean) {
                if (mView != null) {
                    mView.showList(publish, bean.getCommunityDetailList());
                }
            }
        };
        if (publish) {
            mModel.requestPublishList(PAGE_SIZE, 1, listener);
        } else {
            mModel.requestJoinList(PAGE_SIZE, 1, listener);
        }
    }
}
