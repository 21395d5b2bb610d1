package com.mellarex.owner.view;

/**
 * @描述 设置界面
 */
public interface ISettingView extends IBaseView {

    // 退出登录成功
    void logoutSuccess();
}
