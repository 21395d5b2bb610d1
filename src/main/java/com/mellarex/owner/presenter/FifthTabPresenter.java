/*
 * Asks FifthTabModel for the uncle user id and, on success, tells the attached view
 * loginUncleSuccess; the returned id itself is not passed to the view.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.FifthTabModel;
import com.mellarex.owner.view.IFifthTabView;

/**
 * @描述 我的
 */
public class FifthTabPresenter extends BasePresenter<IFifthTabView> {

    private final FifthTabModel mModel = addModel(new FifthTabModel());

    // 请求保洁用户ID
    public void requestUncleUserId(Context context) {
        mModel.requestUncleUserId(context, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String uncleUserId) {
                // The view may be detached by the time the response arrives, so the callback
                // checks mView before calling it.
                if (mView != null) {
                    mView.loginUncleSuccess();
                }
            }
        });
    }
}
