/*
 * Shows notices page by page and opens one when tapped. onCreate sets up the adapter, item clicks
 * and a scroll listener, then loads page 1; scrolling to the last row asks loadNextPage for the
 * following page. mLoading and mHasMore keep at most one request in flight and stop paging once a
 * short page arrives. Tapping a row hands its bean to the presenter, and readSuccess refreshes the
 * rows and shows the notice in a dialog.
 */
package com.mellarex.owner.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.NoticeListBean;
import com.mellarex.owner.presenter.NoticeListPresenter;
import com.mellarex.owner.view.INoticeListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 公告列表：滑到底部加载下一页，点击阅读
 */
public class NoticeListActivity extends BaseActivity<NoticeListPresenter, INoticeListView> implements INoticeListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<NoticeListBean> mAdapter;
    // 已加载的页数；正在加载下一页；还有下一页
    private int mPageNo = 0;
    private boolean mLoading = false;
    private boolean mHasMore = true;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        initTitleBar("公告");
        mAdapter = new CommonAdapter<NoticeListBean>(this, R.layout.item_notice) {
            @Override
            protected void convert(View view, NoticeListBean item) {
                setText(view, R.id.title_txt, item.getTitle());
                setText(view, R.id.time_txt, item.getTime());
                // The unread marker is hidden once the bean reports it has been read.
                view.findViewById(R.id.unread_txt).setVisibility(item.isRead() ? View.GONE : View.VISIBLE);
            }
        };
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPresenter.readNotice(mAdapter.getItem(position));
            }
        });
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows, first visible 15 and 5 visible gives 20 >= 20, so the
                // next page is requested; the totalItemCount check stops an empty list, where 0 +
                // 0 >= 0, from triggering loads.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    loadNextPage();
                }
            }
        });
        loadNextPage();
    }

    private void loadNextPage() {
        // onScroll fires repeatedly, so this guard keeps a single request in flight and stops once
        // no more pages remain.
        if (!mLoading && mHasMore) {
            mLoading = true;
            mPresenter.requestList(mPageNo + 1);
        }
    }

    @Override
    protected Class<NoticeListPresenter> getPresenterClass() {
        return NoticeListPresenter.class;
    }

    @Override
    protected Class<INoticeListView> getViewClass() {
        return INoticeListView.class;
    }

    @Override
    public void showList(int pageNo, List<NoticeListBean> list) {
        mLoading = false;
        mPageNo = pageNo;
        // A full page means more may follow; a shorter page, including an empty one, ends paging.
        mHasMore = list.size() == NoticeListPresenter.PAGE_SIZE;
        mAdapter.addData(list);
    }

    @Override
    public void showToast(String msg) {
        // Clearing the flag here lets a later scroll retry after any toast is shown.
        mLoading = false;
        super.showToast(msg);
    }

    @Override
    public void readSuccess(NoticeListBean bean) {
        mAdapter.notifyDataSetChanged();
        new AlertDialog.Builder(this).setTitle(bean.getTitle()).setMessage(bean.getContent())
                .setPositiveButton("确定", null).show();
    }
}
