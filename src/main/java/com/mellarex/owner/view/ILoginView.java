package com.mellarex.owner.view;

/**
 * @描述 登录
 */
public interface ILoginView extends IVerifyCodeView {

    // 登录成功
    void loginSuccess();
}
