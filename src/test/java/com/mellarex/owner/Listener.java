package com.mellarex.owner;

import com.mellarex.owner.web.HttpRequestListener;

/** A model listener for tests: each test overrides the callbacks it reads. */
public class Listener<T> implements HttpRequestListener<T> {

    public void onPerExecute() {
    }

    public void onResponseSuccess(int code, T t) {
    }

    public void onTokenError(int code, String desc) {
    }

    public void onResponseError(int code, String desc) {
    }

    public void onNetworkError() {
    }

    public void onPostExecute() {
    }
}
