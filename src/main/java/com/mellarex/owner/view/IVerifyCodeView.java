package com.mellarex.owner.view;

/**
 * @描述 获取验证码的界面
 */
public interface IVerifyCodeView extends IBaseView {

    // 收到验证码，填入验证码输入框
    void showVerifyCode(String code);
}
