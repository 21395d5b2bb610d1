package com.mellarex.owner.view;

/**
 * @描述 修改手机号
 */
public interface ISetPhoneView extends IBaseView {

    // 收到验证码，填入验证码输入框
    void showVerifyCode(String code);

    // 修改成功
    void submitSuccess();
}
