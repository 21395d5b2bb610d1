/*
 * Binds a FourthTabFragment layout. The constructor finds each required view by id, fills eight of
 * the fragment's view fields and hooks five views to debounced click handlers. unbind clears those
 * fields and listeners. region_tv and arrow_img both call region(), and set_img calls publish()
 * without being stored on the fragment. unbind throws if it is called a second time.
 */
package com.mellarex.owner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;

public class FourthTabFragment_ViewBinding implements Unbinder {
  private FourthTabFragment target;

  private View regionTvView;

  private View arrowImgView;

  private View followTvView;

  private View allTvView;

  private View setImgView;

  /**
   * Runs on the UI thread. A missing id or a mismatched view class makes a Utils lookup throw,
   * leaving the earlier fields already set on target.
   */
  @UiThread
  public FourthTabFragment_ViewBinding(final FourthTabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.region_tv, "field 'mRegionTv' and method 'region'");
    target.mRegionTv = Utils.castView(view, R.id.region_tv, "field 'mRegionTv'", TextView.class);
    regionTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    // arrow_img is stored as mArrowImg and also wired to region(), so a tap on the arrow or on the
    // region text produces the same call.
    view = Utils.findRequiredView(source, R.id.arrow_img, "field 'mArrowImg' and method 'region'");
    target.mArrowImg = Utils.castView(view, R.id.arrow_img, "field 'mArrowImg'", ImageView.class);
    arrowImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.follow_tv, "field 'mFollowTv' and method 'followTv'");
    target.mFollowTv = Utils.castView(view, R.id.follow_tv, "field 'mFollowTv'", TextView.class);
    followTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.followTv();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_tv, "field 'mAllTv' and method 'allTv'");
    target.mAllTv = Utils.castView(view, R.id.all_tv, "field 'mAllTv'", TextView.class);
    allTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allTv();
      }
    });
    // The cursor views and the pager are bound without listeners, so this class keeps no private
    // copies of them.
    target.mCursor = Utils.findRequiredViewAsType(source, R.id.cursor_layout, "field 'mCursor'", LinearLayout.class);
    target.mCursorLeft = Utils.findRequiredViewAsType(source, R.id.cursor_left, "field 'mCursorLeft'", TextView.class);
    target.mCursorRight = Utils.findRequiredViewAsType(source, R.id.cursor_right, "field 'mCursorRight'", TextView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // set_img is only a tap target for publish(); the fragment gets no field for it.
    view = Utils.findRequiredView(source, R.id.set_img, "method 'publish'");
    setImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.publish();
      }
    });
  }

  /**
   * Clears the fragment's eight view fields, then removes the five click listeners, each of which
   * captures target.
   */
  @Override
  @CallSuper
  public void unbind() {
    FourthTabFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRegionTv = null;
    target.mArrowImg = null;
    target.mFollowTv = null;
    target.mAllTv = null;
    target.mCursor = null;
    target.mCursorLeft = null;
    target.mCursorRight = null;
    target.mViewPager = null;

    // The views are unhooked without null checks, which holds because a constructed instance
    // always has all five set.
    regionTvView.setOnClickListener(null);
    regionTvView = null;
    arrowImgView.setOnClickListener(null);
    arrowImgView = null;
    followTvView.setOnClickListener(null);
    followTvView = null;
    allTvView.setOnClickListener(null);
    allTvView = null;
    setImgView.setOnClickListener(null);
    setImgView = null;
  }
}
