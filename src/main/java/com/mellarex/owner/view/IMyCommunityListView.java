package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.CommunityDetailBean;

import java.util.List;

/**
 * @描述 我的社区活动
 */
public interface IMyCommunityListView extends IBaseView {

    // publish：true 我发布的，false 我参加的
    void showList(boolean publish, List<CommunityDetailBean> list);
}
