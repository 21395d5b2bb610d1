/*
 * View for the follow list. cancelSuccess gets back the same bean that was passed to the
 * presenter.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;

/**
 * @描述 我的关注
 */
public interface IMyFollowListView extends IBaseView {

    void showList(MyFollowBean bean);

    // 已取消关注
    void cancelSuccess(MyFollowListBean bean);
}
