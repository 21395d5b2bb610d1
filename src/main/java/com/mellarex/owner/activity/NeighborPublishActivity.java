/*
 * Screen for posting a neighbourhood update. Tapping publish sends the trimmed text to the
 * presenter, and when publishSuccess is called back the screen closes. No length or empty check
 * happens in this class; the text goes to submit as typed, minus surrounding whitespace.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.owner.R;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.presenter.NeighborPublishPresenter;
import com.mellarex.owner.view.INeighborPublishView;

/**
 * @描述 发布动态
 */
public class NeighborPublishActivity extends BaseActivity<NeighborPublishPresenter, INeighborPublishView> implements INeighborPublishView {

    @BindView(R.id.content_edit)
    EditText mContentEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_neighbor_publish);
        ButterKnife.bind(this);

        initTitleBar("发布动态");
    }

    @Override
    protected Class<NeighborPublishPresenter> getPresenterClass() {
        return NeighborPublishPresenter.class;
    }

    @Override
    protected Class<INeighborPublishView> getViewClass() {
        return INeighborPublishView.class;
    }

    // 发布
    @OnClick(R.id.publish_txt)
    public void publish() {
        // Trim drops surrounding whitespace, so text made only of spaces reaches submit as an
        // empty string.
        mPresenter.submit(mContentEdit.getText().toString().trim());
    }

    @Override
    public void publishSuccess() {
        finish();
        // Called right after finish().
        initFinishActivityAnimation();
    }
}
