/*
 * Changes the user's phone number in two steps. The get-code button asks the presenter to send a
 * verification code to the typed number. Submit sends the number and the code together.
 * showVerifyCode writes a code from the presenter into the code field, and submitSuccess closes
 * the screen.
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
import com.mellarex.owner.presenter.SetPhonePresenter;
import com.mellarex.owner.view.ISetPhoneView;

/**
 * @描述 修改手机号
 */
public class SetPhoneActivity extends BaseActivity<SetPhonePresenter, ISetPhoneView> implements ISetPhoneView {

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_phone);
        ButterKnife.bind(this);

        initTitleBar("修改手机号");
    }

    @Override
    protected Class<SetPhonePresenter> getPresenterClass() {
        return SetPhonePresenter.class;
    }

    @Override
    protected Class<ISetPhoneView> getViewClass() {
        return ISetPhoneView.class;
    }

    // 获取验证码
    @OnClick(R.id.get_code_txt)
    public void getCode() {
        // Only the phone field is read; the code field keeps whatever it holds.
        mPresenter.sendVerifyCode(mPhoneEdit.getText().toString().trim());
    }

    // 提交
    @OnClick(R.id.submit_txt)
    public void submit() {
        // Both values are trimmed, so leading or trailing spaces never reach the presenter.
        mPresenter.submitPhone(this, mPhoneEdit.getText().toString().trim(), mCodeEdit.getText().toString().trim());
    }

    @Override
    public void showVerifyCode(String code) {
        // Overwrites anything the user typed in the code field.
        mCodeEdit.setText(code);
    }

    @Override
    public void submitSuccess() {
        finish();
        initFinishActivityAnimation();
    }
}
