/*
 * Logs the user out through the settings model and tells the view once the request succeeds.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.SettingModel;
import com.mellarex.owner.view.ISettingView;

/**
 * @描述 设置
 */
public class SettingPresenter extends BasePresenter<ISettingView> {

    private final SettingModel mModel = addModel(new SettingModel());

    // 退出登录
    public void logout() {
        // No local data is cleared here; this presenter only calls logoutSuccess.
        mModel.logout(new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String s) {
                if (mView != null) {
                    mView.logoutSuccess();
                }
            }
        });
    }
}
