package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.WeiListBean;

import java.util.List;

/**
 * @描述 物业缴费列表
 */
public interface IWeiListView extends IBaseView {

    // status 0：未缴费，1：已缴费
    void showList(int status, List<WeiListBean> list);
}
