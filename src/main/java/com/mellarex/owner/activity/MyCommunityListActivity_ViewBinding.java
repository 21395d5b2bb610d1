/*
 * Connects MyCommunityListActivity to its layout: the two tab labels and the list view are looked
 * up by id, and both tab labels also get click listeners calling publish and join. The left and
 * right views are fetched twice, once as typed fields and once for the click handlers. unbind
 * nulls target first, so repeat calls throw, then clears the fields and detaches both listeners.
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

public class MyCommunityListActivity_ViewBinding implements Unbinder {
  private MyCommunityListActivity target;

  /**
   * Held so unbind can remove the listeners set on these views.
   */
  private View leftTabTxtView;
  private View rightTabTxtView;

  @UiThread
  public MyCommunityListActivity_ViewBinding(MyCommunityListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommunityListActivity_ViewBinding(final MyCommunityListActivity target, View source) {
    this.target = target;

    target.mPublishTxt = Utils.findRequiredViewAsType(source, R.id.left_tab_txt, "field 'mPublishTxt'", TextView.class);
    target.mJoinTxt = Utils.findRequiredViewAsType(source, R.id.right_tab_txt, "field 'mJoinTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);

    leftTabTxtView = Utils.findRequiredView(source, R.id.left_tab_txt, "method 'publish'");
    // The debouncing listener ignores clicks arriving while an earlier one is still pending, so a
    // double tap does not start two tab switches.
    leftTabTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });

    rightTabTxtView = Utils.findRequiredView(source, R.id.right_tab_txt, "method 'join'");
    rightTabTxtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.join();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommunityListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPublishTxt = null;
    target.mJoinTxt = null;
    target.mListView = null;
    leftTabTxtView.setOnClickListener(null);
    leftTabTxtView = null;
    rightTabTxtView.setOnClickListener(null);
    rightTabTxtView = null;
  }
}
