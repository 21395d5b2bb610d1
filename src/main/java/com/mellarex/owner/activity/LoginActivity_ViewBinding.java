/*
 * Wires LoginActivity to its layout: both edit fields are looked up by id, and the get-code and
 * login views get click listeners that call getCode and login. The views carrying listeners are
 * kept in fields so unbind can detach those listeners and drop every reference; a second unbind
 * throws IllegalStateException because target is already null.
 */
package com.mellarex.owner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listeners set on these views.
   */
  private View getCodeTxtView;
  private View loginTxtView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.code_edit, "field 'mCodeEdit'", EditText.class);

    getCodeTxtView = Utils.findRequiredView(source, R.id.get_code_txt, "method 'getCode'");
    // ButterKnife's debouncing listener ignores a further click until the pending one has run,
    // guarding against doubled requests from a quick double tap.
    getCodeTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });

    loginTxtView = Utils.findRequiredView(source, R.id.login_txt, "method 'login'");
    loginTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.login();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    getCodeTxtView.setOnClickListener(null);
    getCodeTxtView = null;
    loginTxtView.setOnClickListener(null);
    loginTxtView = null;
  }
}
