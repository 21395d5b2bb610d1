/*
 * Holds the attached view and the models registered through addModel. detachView nulls the view
 * and cancels the request of every registered model. RequestListener is the base for network
 * callbacks: token errors go to tokenError, and response or network errors show a toast only while
 * a view is still attached.
 */
package com.mellarex.owner.base;

import android.content.Intent;

import com.mellarex.owner.activity.LoginActivity;
import com.mellarex.owner.view.IBaseView;
import com.mellarex.owner.web.HttpRequestListener;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 Presenter基类：界面创建时绑定，销毁时解绑并取消其模型的请求
 */
public class BasePresenter<V extends IBaseView> {

    protected V mView;

    /**
     * The list only grows; a model registered through addModel stays here as long as the presenter
     * does.
     */
    private final List<BaseModel> mModels = new ArrayList<>();

    public void attachView(V view) {
        mView = view;
    }

    public void detachView() {
        mView = null;
        for (BaseModel model : mModels) {
            model.cancelRequest();
        }
    }

    /**
     * Returns its argument, so a subclass can register a model and assign it in one expression.
     */
    protected <M extends BaseModel> M addModel(M model) {
        mModels.add(model);
        return model;
    }

    /**
     * token失效：清除登录信息，重新登录；已清除时（同一token的其他请求）不再打开登录
     */
    protected void tokenError() {
        BaseApplication app = BaseApplication.getInstance();
        // After the first failing request clears the stored info, isLogin is false, so other
        // failing requests return here.
        if (!AppInfo.isLogin(app)) {
            return;
        }
        AppInfo.clearAllUserInfo(app);
        Intent intent = new Intent(app, LoginActivity.class);
        // NEW_TASK is required because the login screen is started from the Application context,
        // not from an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        app.startActivity(intent);
    }

    /**
     * 请求回调：token失效去登录，错误码和网络错误提示
     */
    protected abstract class RequestListener<T> implements HttpRequestListener<T> {

        @Override
        public void onPreExecute() {
        }

        @Override
        public void onTokenError(int code, String desc) {
            tokenError();
        }

        @Override
        public void onResponseError(int code, String desc) {
            // mView is null after detachView, so error callbacks that arrive after the screen is
            // destroyed show nothing.
            if (mView != null) {
                mView.showToast(desc);
            }
        }

        @Override
        public void onNetworkError() {
            if (mView != null) {
                mView.showToast("网络连接失败");
            }
        }

        @Override
        public void onPostExecute() {
        }
    }
}
