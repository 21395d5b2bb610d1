/*
 * Callbacks for a model request. A token failure has its own method, apart from other error codes
 * and network errors.
 */
package com.mellarex.owner.web;

/**
 * @描述 模型请求回调：开始、成功、token失效、错误码、网络错误、结束
 */
public interface HttpRequestListener<T> {

    void onPreExecute();

    void onResponseSuccess(int code, T t);

    void onTokenError(int code, String desc);

    void onResponseError(int code, String desc);

    void onNetworkError();

    void onPostExecute();
}
