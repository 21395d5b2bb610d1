package com.mellarex.owner.view;

/**
 * @描述 我的
 */
public interface IFifthTabView extends IBaseView {

    // 获取保洁用户ID成功
    void loginUncleSuccess();
}
