/*
 * View that displays the whole survey list in one call.
 */
package com.mellarex.owner.view;

import com.mellarex.owner.model.bean.QuestionListBean;

import java.util.List;

/**
 * @描述 问卷调查列表
 */
public interface IQuestionListView extends IBaseView {

    void showList(List<QuestionListBean> list);
}
