/*
 * Edits the user's real name. onCreate fills the field with the name from the locally stored user.
 * The save button sends the trimmed text to the presenter, and submitSuccess closes the screen
 * with the fade transition.
 */
package com.mellarex.owner.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.owner.R;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.presenter.SetNamePresenter;
import com.mellarex.owner.view.ISetNameView;

/**
 * @描述 修改姓名
 */
public class SetNameActivity extends BaseActivity<SetNamePresenter, ISetNameView> implements ISetNameView {

    @BindView(R.id.name_edit)
    EditText mNameEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_name);
        ButterKnife.bind(this);

        initTitleBar("修改姓名");
        // Requires a logged-in user, since getUserBean returns null without a stored accessToken.
        mNameEdit.setText(AppInfo.getUserBean(this).getTrueName());
    }

    @Override
    protected Class<SetNamePresenter> getPresenterClass() {
        return SetNamePresenter.class;
    }

    @Override
    protected Class<ISetNameView> getViewClass() {
        return ISetNameView.class;
    }

    // 保存
    @OnClick(R.id.save_txt)
    public void save() {
        // Trimming means input made only of spaces reaches the presenter as an empty string.
        mPresenter.submit(this, mNameEdit.getText().toString().trim());
    }

    @Override
    public void submitSuccess() {
        // finish runs before the transition override so that the override applies to this closing.
        finish();
        initFinishActivityAnimation();
    }
}
