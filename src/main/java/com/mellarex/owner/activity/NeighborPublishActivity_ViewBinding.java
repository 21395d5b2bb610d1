/*
 * Connects NeighborPublishActivity to its layout: the content field is found by id, and the
 * publish view gets a click listener that calls publish. The publish view is kept in a field only
 * so unbind can detach its listener. unbind clears target first, so calling it twice throws
 * IllegalStateException.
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

public class NeighborPublishActivity_ViewBinding implements Unbinder {
  private NeighborPublishActivity target;

  private View publishTxtView;

  @UiThread
  public NeighborPublishActivity_ViewBinding(NeighborPublishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeighborPublishActivity_ViewBinding(final NeighborPublishActivity target, View source) {
    this.target = target;

    target.mContentEdit = Utils.findRequiredViewAsType(source, R.id.content_edit, "field 'mContentEdit'", EditText.class);

    publishTxtView = Utils.findRequiredView(source, R.id.publish_txt, "method 'publish'");
    // Debounced so a quick double tap runs publish once instead of submitting the same post twice.
    publishTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NeighborPublishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentEdit = null;
    publishTxtView.setOnClickListener(null);
    publishTxtView = null;
  }
}
