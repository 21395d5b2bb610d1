/*
 * Base class for fragments, with the same presenter creation, attach and detach steps as
 * BaseActivity. It adds an onShown hook that runs when the fragment becomes visible, either on
 * resume while not hidden or when it is unhidden while resumed. Gate helpers check the stored
 * login state and send the user to login, to profile completion or to the region list as needed.
 */
package com.mellarex.owner.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.mellarex.owner.R;
import com.mellarex.owner.activity.LoginActivity;
import com.mellarex.owner.activity.PerfectUserInfoActivity;
import com.mellarex.owner.activity.RegionListActivity;
import com.mellarex.owner.view.IBaseView;

/**
 * @描述 Fragment基类：创建并绑定Presenter，提示，去登录
 */
public abstract class BaseFragment<P extends BasePresenter, V extends IBaseView> extends Fragment {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            mPresenter = getPresenterClass().newInstance();
        } catch (java.lang.InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        mPresenter.attachView(getViewClass().cast(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment, such as a tab swapped out with hide and show, gets no onShown when
        // its activity resumes.
        if (!isHidden()) {
            onShown();
        }
    }

    // 启动时先显示后resume，只由onResume调用一次
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Without the isResumed check, unhiding a fragment that is not yet resumed would fire
        // onShown, and then onResume would fire it a second time.
        if (!hidden && isResumed()) {
            onShown();
        }
    }

    // 标签页显示给用户时（resume或切换过来）
    protected void onShown() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.detachView();
    }

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    // 未登录，去登录
    protected void skipToLogin() {
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        startActivity(intent);
    }

    // 已登录并绑定小区返回true，否则去登录或去完善资料
    private boolean hasHouse() {
        // The checks run in order: login first, then village. Only a user who passes both gets
        // true, and each failure opens exactly one screen.
        if (!AppInfo.isLogin(getActivity())) {
            skipToLogin();
        } else if (!AppInfo.hasVillage(getActivity())) {
            Intent intent = new Intent(getActivity(), PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else {
            return true;
        }
        return false;
    }

    /**
     * 登录、绑定小区、认证都通过返回true，否则去登录、去完善资料或提示未认证
     */
    protected boolean passGate() {
        if (!hasHouse()) {
            return false;
        }
        // Reached only by a logged-in user with a village; an unverified house gets a toast and
        // stays on this screen.
        if (!AppInfo.isValidate(getActivity())) {
            showToast(getString(R.string.not_validate));
            return false;
        }
        return true;
    }

    // 切换小区：先登录；未绑定小区时先完善资料，否则进入小区列表
    protected void switchRegion() {
        if (hasHouse()) {
            // When hasHouse fails, it has already started the login or profile screen, so nothing
            // more is done here.
            startActivity(new Intent(getActivity(), RegionListActivity.class));
        }
    }
}
