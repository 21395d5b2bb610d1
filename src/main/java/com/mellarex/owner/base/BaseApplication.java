/*
 * Application subclass that keeps a static reference to itself for code without a Context, such as
 * BasePresenter.tokenError, and initialises the request manager once at startup.
 */
package com.mellarex.owner.base;

import android.app.Application;

import com.xulei.volley.toolbox.RequestManager;

/**
 * @描述 应用入口：初始化请求队列
 */
public class BaseApplication extends Application {

    private static BaseApplication sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        RequestManager.init(this);
    }

    public static BaseApplication getInstance() {
        return sInstance;
    }
}
