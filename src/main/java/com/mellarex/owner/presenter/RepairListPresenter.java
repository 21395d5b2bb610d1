/*
 * Fetches either repair requests or suggestions for one community and hands the list to the view.
 * The same call serves both kinds, chosen by type.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.RepairListModel;
import com.mellarex.owner.model.bean.RepairListBean;
import com.mellarex.owner.view.IRepairListView;

import java.util.List;

/**
 * @描述 报修/建议列表
 */
public class RepairListPresenter extends BasePresenter<IRepairListView> {

    private final RepairListModel mModel = addModel(new RepairListModel());

    // type 0：报修，1：建议；region 为用户所在小区
    public void requestList(int type, String region) {
        // type and region go to the model unchecked. The list passed to the view does not say
        // which type it holds.
        mModel.requestRepairList(type, region, new RequestListener<List<RepairListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<RepairListBean> list) {
                if (mView != null) {
                    mView.showList(list);
                }
            }
        });
    }
}
