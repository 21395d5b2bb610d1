/*
 * Binds MyFollowListActivity's count label and list view by id and releases them on unbind. The
 * one-argument constructor searches the activity window's decor view; unbind sets target to null
 * before clearing the fields, so a second call throws IllegalStateException.
 */
package com.mellarex.owner.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class MyFollowListActivity_ViewBinding implements Unbinder {
  private MyFollowListActivity target;

  @UiThread
  public MyFollowListActivity_ViewBinding(MyFollowListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyFollowListActivity_ViewBinding(final MyFollowListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the field, if the id is absent or the view has the wrong type.
    target.mCountTxt = Utils.findRequiredViewAsType(source, R.id.count_txt, "field 'mCountTxt'", TextView.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mListView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFollowListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountTxt = null;
    target.mListView = null;
  }
}
