/*
 * Connects the three annotated views and four handler methods of HomeViewPagerItemFragment. Each
 * image gets both a debounced click listener and a long-click listener, and the root view is
 * stored without any listener. unbind nulls the three fields, removes both listeners from each
 * image and throws if it has already run.
 */
package com.mellarex.owner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class HomeViewPagerItemFragment_ViewBinding implements Unbinder {
  private HomeViewPagerItemFragment target;

  private View picAView;

  private View picBView;

  @UiThread
  public HomeViewPagerItemFragment_ViewBinding(final HomeViewPagerItemFragment target,
      View source) {
    this.target = target;

    View view;
    // One view carries a field and two handlers, so it is looked up once and reused for the cast
    // and for both listeners.
    view = Utils.findRequiredView(source, R.id.home_view_pager_item_img, "field 'mImg', method 'clickPicA', and method 'longClickPicA'");
    target.mImg = Utils.castView(view, R.id.home_view_pager_item_img, "field 'mImg'", ImageView.class);
    picAView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPicA();
      }
    });
    // Long clicks are not debounced. The handler's boolean is returned unchanged, and both
    // handlers return true, so the press is consumed.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPicA();
      }
    });
    view = Utils.findRequiredView(source, R.id.home_view_pager_item_imgB, "field 'mImgB', method 'clickPicB', and method 'longClickPicB'");
    target.mImgB = Utils.castView(view, R.id.home_view_pager_item_imgB, "field 'mImgB'", ImageView.class);
    picBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPicB();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        return target.longClickPicB();
      }
    });
    // mRootView is a plain View, so no castView type check is needed.
    target.mRootView = Utils.findRequiredView(source, R.id.home_view_pager_item_root_view, "field 'mRootView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeViewPagerItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImg = null;
    target.mImgB = null;
    target.mRootView = null;

    // Both listener kinds must be removed, since each captures target. Clearing only the click
    // listener would leave the long-click path able to reach the fragment.
    picAView.setOnClickListener(null);
    picAView.setOnLongClickListener(null);
    picAView = null;
    picBView.setOnClickListener(null);
    picBView.setOnLongClickListener(null);
    picBView = null;
  }
}
