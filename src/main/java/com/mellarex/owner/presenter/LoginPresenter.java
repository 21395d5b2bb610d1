package com.mellarex.owner.presenter;

import android.content.Context;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.LoginModel;
import com.mellarex.owner.model.SetPhoneModel;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.ILoginView;

/**
 * @描述 登录
 */
public class LoginPresenter extends BasePresenter<ILoginView> {

    private final SetPhoneModel mPhoneModel = addModel(new SetPhoneModel());
    private final LoginModel mLoginModel = addModel(new LoginModel());

    // 获取验证码
    public void sendVerifyCode(String phone) {
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return;
        }
        mPhoneModel.sendVerifyCode(phone, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String verifyCode) {
                if (mView != null) {
                    mView.showVerifyCode(verifyCode);
                }
            }
        });
    }

    // 登录
    public void login(Context context, String phone, String code) {
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return;
        }
        if (StringUtil.isNull(code)) {
            mView.showToast("请输入验证码");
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
