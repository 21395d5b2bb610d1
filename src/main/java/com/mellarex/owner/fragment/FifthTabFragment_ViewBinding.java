/*
 * Connects the fragment's layout views to its fields and click methods, and undoes that when
 * unbound. The constructor looks up each view in source, casts the ones stored in typed fields,
 * and gives each clickable view a DebouncingOnClickListener that calls the matching fragment
 * method; head_img and set_img both lead to setting. The clickable views are kept in fields so
 * unbind can detach their listeners. unbind clears target, nulls each bound field on the fragment
 * and removes every listener; a second call throws.
 */
package com.mellarex.owner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;
import com.mellarex.owner.widget.pullZoom.PullZoomScrollView;

public class FifthTabFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first thing in unbind, where its null value marks the
   * bindings as already cleared.
   */
  private FifthTabFragment target;

  /**
   * This and the other view fields below hold the clickable views only so unbind can remove their
   * listeners and drop the references.
   */
  private View view2131689706;

  private View view2131690136;

  private View view2131690140;

  private View view2131690142;

  private View view2131690143;

  private View view2131690144;

  private View view2131689709;

  private View view2131690147;

  private View view2131690148;

  private View view2131690149;

  private View view2131690150;

  private View view2131690151;

  private View view2131689867;

  private View view2131690154;

  private View view2131690145;

  @UiThread
  public FifthTabFragment_ViewBinding(FifthTabFragment target, View source) {
    this.target = target;

    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullZoomScrollView.class);
    target.mBgImgLayout = Utils.findRequiredViewAsType(source, R.id.bg_img_layout, "field 'mBgImgLayout'", RelativeLayout.class);
    target.mBgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'mBgImg'", ImageView.class);
    // head_img is both a field and a click target, so the view is found once, cast for the field,
    // and the same object gets the listener.
    View view = Utils.findRequiredView(source, R.id.head_img, "field 'mHeadImg' and method 'setting'");
    target.mHeadImg = Utils.castView(view, R.id.head_img, "field 'mHeadImg'", ImageView.class);
    view2131689706 = view;
    // The listener captures the constructor's target parameter, not this.target, so it keeps
    // calling the fragment until it is removed from the view in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    target.mRegionTxt = Utils.findRequiredViewAsType(source, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    target.mPhoneTxt = Utils.findRequiredViewAsType(source, R.id.phone_txt, "field 'mPhoneTxt'", TextView.class);
    target.mNameTxt = Utils.findRequiredViewAsType(source, R.id.name_txt, "field 'mNameTxt'", TextView.class);
    target.mIntegralTxt = Utils.findRequiredViewAsType(source, R.id.integral_txt, "field 'mIntegralTxt'", TextView.class);
    // set_img has no field on the fragment; only its view reference and listener are kept.
    view = Utils.findRequiredView(source, R.id.set_img, "method 'setting'");
    view2131690136 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setting();
      }
    });
    view = Utils.findRequiredView(source, R.id.notice_layout, "method 'notice'");
    view2131690140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notice();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_layout, "method 'repair'");
    view2131690142 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_layout, "method 'advice'");
    view2131690143 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advice();
      }
    });
    view = Utils.findRequiredView(source, R.id.key_layout, "method 'myKey'");
    view2131690144 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myKey();
      }
    });
    view = Utils.findRequiredView(source, R.id.address_layout, "method 'myAddress'");
    view2131689709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myAddress();
      }
    });
    view = Utils.findRequiredView(source, R.id.order_layout, "method 'myOrder'");
    view2131690147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myOrder();
      }
    });
    view = Utils.findRequiredView(source, R.id.express_layout, "method 'myExpress'");
    view2131690148 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myExpress();
      }
    });
    view = Utils.findRequiredView(source, R.id.car_layout, "method 'myCar'");
    view2131690149 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.mount_layout, "method 'myMount'");
    view2131690150 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myMount();
      }
    });
    view = Utils.findRequiredView(source, R.id.community_layout, "method 'myCommunity'");
    view2131690151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myCommunity();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_layout, "method 'group'");
    view2131689867 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.group();
      }
    });
    // The daily cleaning entry is wired like the others; what happens after the tap depends
    // entirely on the fragment's dailyCleaning method.
    view = Utils.findRequiredView(source, R.id.daily_cleaning_layout, "method 'dailyCleaning'");
    view2131690154 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyCleaning();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_follow_layout, "method 'myFollow'");
    view2131690145 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myFollow();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FifthTabFragment target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on views
    // already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields leaves it holding no references to views of the discarded
    // layout.
    target.mScrollView = null;
    target.mBgImgLayout = null;
    target.mBgImg = null;
    target.mHeadImg = null;
    target.mRegionTxt = null;
    target.mPhoneTxt = null;
    target.mNameTxt = null;
    target.mIntegralTxt = null;

    // Each listener is removed before its view reference is dropped, because the listener still
    // holds the fragment through its captured target.
    view2131689706.setOnClickListener(null);
    view2131689706 = null;
    view2131690136.setOnClickListener(null);
    view2131690136 = null;
    view2131690140.setOnClickListener(null);
    view2131690140 = null;
    view2131690142.setOnClickListener(null);
    view2131690142 = null;
    view2131690143.setOnClickListener(null);
    view2131690143 = null;
    view2131690144.setOnClickListener(null);
    view2131690144 = null;
    view2131689709.setOnClickListener(null);
    view2131689709 = null;
    view2131690147.setOnClickListener(null);
    view2131690147 = null;
    view2131690148.setOnClickListener(null);
    view2131690148 = null;
    view2131690149.setOnClickListener(null);
    view2131690149 = null;
    view2131690150.setOnClickListener(null);
    view2131690150 = null;
    view2131690151.setOnClickListener(null);
    view2131690151 = null;
    view2131689867.setOnClickListener(null);
    view2131689867 = null;
    view2131690154.setOnClickListener(null);
    view2131690154 = null;
    view2131690145.setOnClickListener(null);
    view2131690145 = null;
  }
}
