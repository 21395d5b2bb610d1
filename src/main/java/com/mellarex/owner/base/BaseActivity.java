/*
 * Base class for activities that follow a presenter/view pattern. onCreate creates the presenter
 * by reflection from getPresenterClass. It then attaches this activity, cast to the interface
 * given by getViewClass. onDestroy detaches the presenter again. The class also supplies a title
 * bar with a back button, a short toast and the fade transition used when a screen closes.
 */
package com.mellarex.owner.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellarex.owner.R;
import com.mellarex.owner.view.IBaseView;

/**
 * @描述 Activity基类：创建并绑定Presenter，标题栏，提示
 */
public abstract class BaseActivity<P extends BasePresenter, V extends IBaseView> extends FragmentActivity {

    protected P mPresenter;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // newInstance needs a public no-argument constructor; if it fails, the error is
            // rethrown as IllegalStateException and creation stops.
            mPresenter = getPresenterClass().newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        // cast throws ClassCastException if the subclass does not implement the interface it
        // names.
        mPresenter.attachView(getViewClass().cast(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // detachView nulls the presenter's view and cancels its models' requests, so later
        // callbacks no longer reach this activity.
        mPresenter.detachView();
    }

    protected abstract Class<P> getPresenterClass();

    protected abstract Class<V> getViewClass();

    /**
     * 标题栏：标题文字，返回箭头关闭界面
     */
    protected void initTitleBar(String title) {
        ((TextView) findViewById(R.id.title_txt)).setText(title);
        // Requires the layout set earlier to contain title_txt and back_txt; otherwise
        // findViewById returns null and this line throws.
        findViewById(R.id.back_txt).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                initFinishActivityAnimation();
            }
        });
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    // 关闭界面的动画
    protected void initFinishActivityAnimation() {
        // Uses the platform's own fade animations, so no app resources are needed.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }
}
