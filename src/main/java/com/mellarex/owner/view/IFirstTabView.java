/*
 * View for the home tab. It inherits loginUncleSuccess and gets notices, community data and stores
 * through separate calls.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.CommunityActivitiesListBean;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.model.bean.StoreListBean;

import java.util.List;

/**
 * @描述 首页
 */
public interface IFirstTabView extends IFifthTabView {

    void showNotices(List<NoticeListBean> list);

    // 轮播图和社区活动
    void showCommunity(CommunityActivitiesListBean bean);

    void showStores(List<StoreListBean> list);

    // 三个请求都已返回
    void refreshComplete();
}
