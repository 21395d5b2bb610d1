/*
 * View that gets the whole store list in one call.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.StoreListBean;

import java.util.List;

/**
 * @描述 商家列表
 */
public interface IStoreListView extends IBaseView {

    void showList(List<StoreListBean> list);
}
