/*
 * Saves a new name for the account. A blank name is rejected with a toast; otherwise the model
 * submits it and the view is told on success.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.SetNameModel;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.ISetNameView;

/**
 * @描述 修改姓名
 */
public class SetNamePresenter extends BasePresenter<ISetNameView> {

    private final SetNameModel mModel = addModel(new SetNameModel());

    public void submit(Context context, String name) {
        // Whitespace-only input and the exact text "null" count as blank too.
        if (StringUtil.isNull(name)) {
            mView.showToast("请输入姓名");
            return;
        }
        mModel.submitAccount(context, name, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String desc) {
                if (mView != null) {
                    mView.submitSuccess();
                }
            }
        });
    }
}
