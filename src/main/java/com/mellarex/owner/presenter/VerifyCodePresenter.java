/*
 * Base presenter for screens that take a phone number and a verification code. It owns one phone
 * model that subclasses share. It sends a code request only for an 11-digit number.
 * checkPhoneAndCode lets a subclass validate input before it submits, and each failure is shown as
 * a toast.
 */
package com.mellarex.owner.presenter;

import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.model.SetPhoneModel;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.IVerifyCodeView;

/**
 * @描述 手机号+验证码：获取验证码，提交前检查手机号和验证码
 */
public abstract class VerifyCodePresenter<V extends IVerifyCodeView> extends BasePresenter<V> {

    /**
     * This field is protected so subclasses such as SetPhonePresenter can submit through the same
     * model.
     */
    protected final SetPhoneModel mPhoneModel = addModel(new SetPhoneModel());

    // 获取验证码
    public void sendVerifyCode(String phone) {
        // An invalid number never reaches the model; the user sees a toast instead.
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return;
        }
        mPhoneModel.sendVerifyCode(phone, new RequestListener<String>() {
            @Override
            public void onResponseSuccess(int code, String verifyCode) {
                if (mView != null) {
                    // The code from the response is handed to the view unchanged.
                    mView.showVerifyCode(verifyCode);
                }
            }
        });
    }

    // 手机号为11位数字且验证码不为空时返回true，否则提示
    protected boolean checkPhoneAndCode(String phone, String code) {
        // The phone is checked first, so when both are wrong only the phone toast shows. For
        // example, "1380013800" has 10 digits and fails here.
        if (!StringUtil.isMobile(phone)) {
            mView.showToast("请输入11位手机号");
            return false;
        }
        if (StringUtil.isNull(code)) {
            mView.showToast("请输入验证码");
            return false;
        }
        return true;
    }
}
