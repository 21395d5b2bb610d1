/*
 * Fetches the whole survey list, with no paging, and passes it to the view when the request
 * succeeds.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.QuestionModel;
import com.mellarex.owner.model.bean.QuestionListBean;
import com.mellarex.owner.view.IQuestionListView;

import java.util.List;

/**
 * @描述 问卷调查列表
 */
public class QuestionListPresenter extends BasePresenter<IQuestionListView> {

    private final QuestionModel mModel = addModel(new QuestionModel());

    public void requestList() {
        mModel.requestList(new RequestListener<List<QuestionListBean>>() {
            @Override
            public void onResponseSuccess(int code, List<QuestionListBean> list) {
                // The response can arrive when mView is null, and then the view call is skipped.
                if (mView != null) {
                    mView.showList(list);
                }
            }
        });
    }
}
