/*
 * Butter Knife view binding for SetNameActivity. The constructor assigns the required name
 * EditText to the activity's field and routes clicks on save_txt to target.save. unbind clears the
 * field, removes the listener and drops its view reference.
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

public class SetNameActivity_ViewBinding implements Unbinder {
  private SetNameActivity target;

  /**
   * Kept so that unbind can remove the listener from the same view it was set on.
   */
  private View saveTxtView;

  @UiThread
  public SetNameActivity_ViewBinding(SetNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetNameActivity_ViewBinding(final SetNameActivity target, View source) {
    this.target = target;

    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.name_edit, "field 'mNameEdit'", EditText.class);

    saveTxtView = Utils.findRequiredView(source, R.id.save_txt, "method 'save'");
    // DebouncingOnClickListener ignores clicks that follow another one too closely, so a quick
    // double tap calls save once.
    saveTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameEdit = null;
    // Removing the listener releases the anonymous class, which holds the activity through the
    // final target.
    saveTxtView.setOnClickListener(null);
    saveTxtView = null;
  }
}
