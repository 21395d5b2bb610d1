/*
 * View that shows repair or suggestion entries; the list does not say which type it holds.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.RepairListBean;

import java.util.List;

/**
 * @描述 报修/建议列表
 */
public interface IRepairListView extends IBaseView {

    void showList(List<RepairListBean> list);
}
