package com.mellarex.owner.view;

/**
 * @描述 修改手机号
 */
public interface ISetPhoneView extends IVerifyCodeView {

    // 修改成功
    void submitSuccess();
}
