/*
 * View for the user's group-buy orders. It shows the list and removes one order after it is
 * deleted.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.GroupBuyListBean;

import java.util.List;

/**
 * @描述 我的团购
 */
public interface IGroupBuyListView extends IBaseView {

    void showList(List<GroupBuyListBean> list);

    // 订单已删除
    void deleteSuccess(GroupBuyListBean bean);
}
