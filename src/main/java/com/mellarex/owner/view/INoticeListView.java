package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.NoticeListBean;

import java.util.List;

/**
 * @描述 公告列表
 */
public interface INoticeListView extends IBaseView {

    // 第pageNo页的公告
    void showList(int pageNo, List<NoticeListBean> list);

    // 公告已读
    void readSuccess(NoticeListBean bean);
}
