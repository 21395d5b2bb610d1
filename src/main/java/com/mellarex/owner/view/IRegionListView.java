/*
 * View that shows the house list and confirms a switch of the current house.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.RegionListBean;

import java.util.List;

/**
 * @描述 我的房屋
 */
public interface IRegionListView extends IBaseView {

    void showList(List<RegionListBean> list);

    // 切换房屋成功
    void changeSuccess();
}
