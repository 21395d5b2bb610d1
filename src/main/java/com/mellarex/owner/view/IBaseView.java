/*
 * Base view interface. Every view that extends it can show a short message to the user.
 */
package com.mellarex.owner.view;

/**
 * @描述 界面接口基类
 */
public interface IBaseView {

    void showToast(String msg);
}
