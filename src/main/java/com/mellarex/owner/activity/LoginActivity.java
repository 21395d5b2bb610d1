/*
 * Phone-plus-code login screen. Tapping get-code sends the trimmed phone number to the presenter,
 * and showVerifyCode writes the returned code into the code field. Tapping login passes this
 * activity with the trimmed phone and code, and loginSuccess closes the screen.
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
import com.mellarex.owner.presenter.LoginPresenter;
import com.mellarex.owner.view.ILoginView;

/**
 * @描述 登录：手机号+验证码
 */
public class LoginActivity extends BaseActivity<LoginPresenter, ILoginView> implements ILoginView {

    @BindView(R.id.phone_edit)
    EditText mPhoneEdit;
    @BindView(R.id.code_edit)
    EditText mCodeEdit;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);

        initTitleBar("登录");
    }

    @Override
    protected Class<LoginPresenter> getPresenterClass() {
        return LoginPresenter.class;
    }

    @Override
    protected Class<ILoginView> getViewClass() {
        return ILoginView.class;
    }

    // 获取验证码
    @OnClick(R.id.get_code_txt)
    public void getCode() {
        // Trimmed so leading or trailing spaces in the phone field are not sent.
        mPresenter.sendVerifyCode(mPhoneEdit.getText().toString().trim());
    }

    // 登录
    @OnClick(R.id.login_txt)
    public void login() {
        mPresenter.login(this, mPhoneEdit.getText().toString().trim(), mCodeEdit.getText().toString().trim());
    }

    @Override
    public void showVerifyCode(String code) {
        // Fills the code field with the code the presenter hands back, so the user need not type
        // it.
        mCodeEdit.setText(code);
    }

    @Override
    public void loginSuccess() {
        finish();
        // Called right after finish() for the closing transition.
        initFinishActivityAnimation();
    }
}
