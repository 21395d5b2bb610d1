/*
 * Loads notices, community activities and stores for the first tab through three models and hands
 * each result to the view as it arrives. The shared counter mPending tracks how many requests of
 * one refresh are still open, and PageListener ends the refresh when it reaches zero. The uncle
 * user id request uses a fourth model with a plain listener, so it does not touch the counter.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.FifthTabModel;
import com.mellarex.owner.model.MyCommunityListModel;
import com.mellarex.owner.model.NoticeListModel;
import com.mellarex.owner.model.StoreListModel;
import com.mellarex.owner.model.bean.CommunityActivitiesListBean;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.model.bean.StoreListBean;
import com.mellarex.owner.view.IFirstTabView;

import java.util.List;

/**
 * @描述 首页：公告、轮播图和社区活动、商家
 */
public class FirstTabPresenter extends BasePresenter<IFirstTabView> {

    /**
     * The notice and community requests pass PAGE_SIZE with 1 as the next argument; the store
     * request takes neither.
     */
    private static final int PAGE_SIZE = 10;

    private final NoticeListModel mNoticeModel = addModel(new NoticeListModel());
    private final MyCommunityListModel mCommunityModel = addModel(new MyCommunityListModel());
    private final StoreListModel mStoreModel = addModel(new StoreListModel());
    private final FifthTabModel mUncleModel = addModel(new FifthTabModel());

    // 未返回的请求数
    private int mPending;

    /**
     * 首页请求：取消仍未返回的请求，这次的三个请求全部返回后结束刷新
     */
    public void requestData() {
        // Cancelling before mPending is set to 3 ties the counter to this refresh alone;
        // mUncleModel is never cancelled here.
        mNoticeModel.cancelRequest();
        mCommunityModel.cancelRequest();
        mStoreModel.cancelRequest();
        mPending = 3;
        mNoticeModel.noticeList(PAGE_SIZE, 1, new PageListener<List<NoticeListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<NoticeListBean> list) {
                if (mView != null) {
                    mView.showNotices(list);
                }
            }
        });
        mCommunityModel.requestOtherJoinList(PAGE_SIZE, 1, new PageListener<CommunityActivitiesListBean>() {
            @Override
            public void onResponseSuccess(int code, CommunityActivitiesListBean bean) {
                if (mView != null) {
                    mView.showCommunity(bean);
                }
            }
        });
        mStoreModel.requestStoreList(new PageListener<List<StoreListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<StoreListBean> list) {
                if (mView != null) {
                    mView.showStores(list);
                }
            }
        });
    }

    /**
     * Non-static, so it shares the presenter's mPending and mView. Example: starting from 3, the
     * three onPostExecute calls leave 2, then 1, then 0, and only that last call ends the refresh,
     * whatever order the responses arrive in.
     */
    private abstract class PageListener<T> extends RequestListener<T> {
        @Override
        public void onPostExecute() {
            if (--mPending == 0 && mView != null) {
                mView.refreshComplete();
            }
        }
    }

    // 请求保洁用户ID
    public void requestUncleUserId(Context context) {
        mUncleModel.requestUncleUserId(context, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String uncleUserId) {
                if (mView != null) {
                    mView.loginUncleSuccess();
                }
            }
        });
    }
}
