package com.mellarex.owner;

import com.mellarex.owner.web.HttpRequestListener;

/** A model listener for tests that records what the model answered: code, value or description. */
public class Listener<T> implements HttpRequestListener<T> {

    public volatile int code = -1;
    public T value;
    public String desc;

    public void onPreExecute() {
    }

    public void onResponseSuccess(int code, T t) {
        value = t;
        this.code = code;
    }

    public void onTokenError(int code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    public void onResponseError(int code, String desc) {
        this.desc = desc;
        this.code = code;
    }

    public void onNetworkError() {
        code = -2;
    }

    public void onPostExecute() {
    }
}
