package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.MyFollowBean;
import com.mellarex.owner.model.bean.MyFollowListBean;

/**
 * @描述 邻里
 */
public interface IFourthTabView extends IBaseView {

    // status 1：我关注的，0：小区全部邻居
    void showList(int status, MyFollowBean bean);

    // 已关注
    void followSuccess(MyFollowListBean bean);
}
