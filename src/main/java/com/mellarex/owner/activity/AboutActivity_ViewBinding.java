/*
 * Binds AboutActivity's version label by id and clears it again on unbind. The one-argument
 * constructor searches the activity window's decor view, and unbind nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.mellarex.owner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    // Fails, naming the quoted field, if the id is missing or the view is not a TextView.
    target.mVersionTxt = Utils.findRequiredViewAsType(source, R.id.version_txt, "field 'mVersionTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionTxt = null;
  }
}
