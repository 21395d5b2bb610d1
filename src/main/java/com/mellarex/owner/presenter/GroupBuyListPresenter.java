/*
 * Loads the user's group purchases and deletes one by order number, reporting the list and each
 * successful deletion to the view when it is attached.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.GroupBuyListModel;
import com.mellarex.owner.model.bean.GroupBuyListBean;
import com.mellarex.owner.view.IGroupBuyListView;

import java.util.List;

/**
 * @描述 我的团购
 */
public class GroupBuyListPresenter extends BasePresenter<IGroupBuyListView> {

    private final GroupBuyListModel mModel = addModel(new GroupBuyListModel());

    public void requestList() {
        mModel.requestList(new RequestListener<List<GroupBuyListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<GroupBuyListBean> list) {
                if (mView != null) {
                    mView.showList(list);
                }
            }
        });
    }

    /**
     * Deletion keys on getOrderNo, not getId; on success the original bean, not the desc string,
     * goes to deleteSuccess so the view knows which item was deleted.
     */
    public void deleteOrder(final GroupBuyListBean bean) {
        mModel.deleteOrder(bean.getOrderNo(), new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.deleteSuccess(bean);
                }
            }
        });
    }
}
