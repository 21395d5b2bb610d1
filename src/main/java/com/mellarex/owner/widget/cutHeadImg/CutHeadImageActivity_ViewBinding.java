/*
 * ButterKnife binding for CutHeadImageActivity. It finds the image view and the two buttons under
 * the given root and wires the buttons to ok and cancel with debouncing listeners. unbind clears
 * all of this.
 */
package com.mellarex.owner.widget.cutHeadImg;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class CutHeadImageActivity_ViewBinding implements Unbinder {
  private CutHeadImageActivity target;

  private View okTxtView;
  private View cancelTxtView;

  @UiThread
  public CutHeadImageActivity_ViewBinding(CutHeadImageActivity target) {
    // The window's decor view is the root, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CutHeadImageActivity_ViewBinding(final CutHeadImageActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing and names the field in the message.
    target.mCutImg = Utils.findRequiredViewAsType(source, R.id.cut_img, "field 'mCutImg'", ImageView.class);

    okTxtView = Utils.findRequiredView(source, R.id.ok_txt, "method 'ok'");
    // DebouncingOnClickListener drops quick repeat clicks, so a double tap does not save twice.
    okTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ok();
      }
    });

    cancelTxtView = Utils.findRequiredView(source, R.id.cancel_txt, "method 'cancel'");
    cancelTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CutHeadImageActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the view reference and the listeners lets the activity be released.
    target.mCutImg = null;
    okTxtView.setOnClickListener(null);
    okTxtView = null;
    cancelTxtView.setOnClickListener(null);
    cancelTxtView = null;
  }
}
