/*
 * Butter Knife view binding for WeiListActivity. The constructor assigns the two tab TextViews and
 * the list view to the activity's fields. The same two tab views also get debouncing listeners
 * that call unpaid and paid. unbind nulls the three fields and detaches both listeners.
 */
package com.mellarex.owner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class WeiListActivity_ViewBinding implements Unbinder {
  private WeiListActivity target;

  /**
   * These hold the same views as mUnpaidTxt and mPaidTxt, looked up again for click wiring, so
   * unbind can still reach them after the activity fields are nulled.
   */
  private View leftTabTxtView;
  private View rightTabTxtView;

  @UiThread
  public WeiListActivity_ViewBinding(WeiListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiListActivity_ViewBinding(final WeiListActivity target, View source) {
    this.target = target;

    target.mUnpaidTxt = Utils.findRequiredViewAsType(source, R.id.left_tab_txt, "field 'mUnpaidTxt'", TextView.class);
    target.mPaidTxt = Utils.findRequiredViewAsType(source, R.id.right_tab_txt, "field 'mPaidTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);

    leftTabTxtView = Utils.findRequiredView(source, R.id.left_tab_txt, "method 'unpaid'");
    // Debouncing keeps rapid tab taps from firing several selectTab calls, and with them several
    // requests, at once.
    leftTabTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unpaid();
      }
    });

    rightTabTxtView = Utils.findRequiredView(source, R.id.right_tab_txt, "method 'paid'");
    rightTabTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.paid();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUnpaidTxt = null;
    target.mPaidTxt = null;
    target.mListView = null;
    // The activity fields are already null at this point, so the listener must be removed through
    // the binding's own reference.
    leftTabTxtView.setOnClickListener(null);
    leftTabTxtView = null;
    rightTabTxtView.setOnClickListener(null);
    rightTabTxtView = null;
  }
}
