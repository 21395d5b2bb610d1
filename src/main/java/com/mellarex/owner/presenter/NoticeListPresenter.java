/*
 * Pages through notices and marks single notices as read. requestList passes the requested page
 * number back with the list so the view knows which page it got. readNotice flags the bean as read
 * locally once the server accepts it.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.NoticeListModel;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.view.INoticeListView;

import java.util.List;

/**
 * @描述 公告列表
 */
public class NoticeListPresenter extends BasePresenter<INoticeListView> {

    /**
     * Notices per page. It is public, so other classes can read the same value.
     */
    public static final int PAGE_SIZE = 10;

    private final NoticeListModel mModel = addModel(new NoticeListModel());

    public void requestList(final int pageNo) {
        mModel.noticeList(PAGE_SIZE, pageNo, new RequestListener<List<NoticeListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<NoticeListBean> list) {
                if (mView != null) {
                    mView.showList(pageNo, list);
                }
            }
        });
    }

    public void readNotice(final NoticeListBean bean) {
        mModel.readNotice(bean.getId(), new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                // The read flag is set on the caller's own bean before the view check, so it
                // changes even when no view is attached.
                bean.setRead(true);
                if (mView != null) {
                    mView.readSuccess(bean);
                }
            }
        });
    }
}
