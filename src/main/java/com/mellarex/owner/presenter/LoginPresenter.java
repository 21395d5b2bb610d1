/*
 * Runs the login screen. The phone number and code are checked first through the inherited
 * checkPhoneAndCode, then the login model sends them, and the view hears only about success.
 */
package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.model.LoginModel;
import com.mellarex.owner.view.ILoginView;

/**
 * @描述 登录
 */
public class LoginPresenter extends VerifyCodePresenter<ILoginView> {

    private final LoginModel mLoginModel = addModel(new LoginModel());

    // 登录
    public void login(Context context, String phone, String code) {
        // Bad input has already been shown to the user as a toast, so no request is sent.
        if (!checkPhoneAndCode(phone, code)) {
            return;
        }
        mLoginModel.login(context, phone, code, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int c, String desc) {
                if (mView != null) {
                    mView.loginSuccess();
                }
            }
        });
    }
}
