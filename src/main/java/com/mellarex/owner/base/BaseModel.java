/*
 * Base type for models; BasePresenter.detachView calls cancelRequest on each model it has
 * registered.
 */
package com.mellarex.owner.base;

/**
 * @描述 模型基类：界面销毁时取消其请求
 */
public abstract class BaseModel {

    public abstract void cancelRequest();
}
