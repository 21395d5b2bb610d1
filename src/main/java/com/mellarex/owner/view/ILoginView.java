package com.mellarex.owner.view;

/**
 * @描述 登录
 */
public interface ILoginView extends IBaseView {

    // 收到验证码，填入验证码输入框
    void showVerifyCode(String code);

    // 登录成功
    void loginSuccess();
}
