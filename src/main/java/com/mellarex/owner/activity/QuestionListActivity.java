/*
 * Lists questionnaires by name and creation time. onCreate builds the row adapter, attaches it to
 * the list view and asks the presenter for the list once; the presenter answers through showList,
 * which replaces all rows. There is no paging and no item click handling.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.model.bean.QuestionListBean;
import com.mellarex.owner.presenter.QuestionListPresenter;
import com.mellarex.owner.view.IQuestionListView;
import com.mellarex.owner.widget.adapter.CommonAdapter;

import java.util.List;

/**
 * @描述 问卷调查列表
 */
public class QuestionListActivity extends BaseActivity<QuestionListPresenter, IQuestionListView> implements IQuestionListView {

    @BindView(R.id.list_view)
    ListView mListView;

    private CommonAdapter<QuestionListBean> mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);

        initTitleBar("问卷调查");
        mAdapter = new CommonAdapter<QuestionListBean>(this, R.layout.item_question) {
            @Override
            protected void convert(View view, QuestionListBean item) {
                // Rows show only the name and creation time; other bean fields are not displayed.
                setText(view, R.id.name_txt, item.getName());
                setText(view, R.id.time_txt, item.getCreatetime());
            }
        };
        mListView.setAdapter(mAdapter);
        // Requested after setAdapter so the adapter is in place before showList can fill it.
        mPresenter.requestList();
    }

    @Override
    protected Class<QuestionListPresenter> getPresenterClass() {
        return QuestionListPresenter.class;
    }

    @Override
    protected Class<IQuestionListView> getViewClass() {
        return IQuestionListView.class;
    }

    @Override
    public void showList(List<QuestionListBean> list) {
        // Replaces the whole list rather than appending, so a repeated request does not duplicate
        // rows.
        mAdapter.setData(list);
    }
}
