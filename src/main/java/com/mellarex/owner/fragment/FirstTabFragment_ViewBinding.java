/*
 * Connects the views of a FirstTabFragment layout to that fragment. The constructor looks up each
 * required view by id in the given root. It stores thirteen of them in the fragment's fields and
 * attaches debounced click listeners that call the fragment's handler methods. Each of the 25
 * views that gets a listener is also kept in a private field here, so unbind can later detach the
 * listener and drop the reference. The constructor runs once and unbind at most once; a second
 * unbind throws. Several views share a handler, so region, community and stores each react to more
 * than one tap target.
 */
package com.mellarex.owner.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mellarex.owner.R;
import com.mellarex.owner.widget.floatView.MoveScaleRotateView;
import com.mellarex.owner.widget.scrollView.ObservableScrollView;
import com.xulei.pulltorefresh.PullToRefreshScrollView;
import com.youth.banner.Banner;

/**
 * Implements Unbinder, so a caller that holds only that interface can release every binding made
 * by the constructor.
 */
public class FirstTabFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind uses its null state to detect a repeated call.
   */
  private FirstTabFragment target;

  /**
   * Each of these View fields holds a view that received a click listener. It is kept only so
   * unbind can remove that listener, and none is read anywhere else in this class.
   */
  private View regionTxtView;

  private View communityMoreLayoutView;

  private View storeHeadLayoutView;

  private View storeHeadLayout2View;

  private View regionImgView;

  private View weiLayoutView;

  private View spiceLayoutView;

  private View keyListLayoutView;

  private View integralLayoutView;

  private View mountLayoutView;

  private View cardLayoutView;

  private View keFuLayoutView;

  private View groupBuyLayoutView;

  private View repairLayoutView;

  private View adviceLayoutView;

  private View askLayoutView;

  private View expressLayoutView;

  private View secondGoodsLayoutView;

  private View xunChuanLayoutView;

  private View dailyCleaningLayoutView;

  private View groupLadderLayoutView;

  private View communityTxtView;

  private View storeTxtView;

  private View storeTxt2View;

  private View faceListLayoutView;

  /**
   * Must run on the UI thread because it reads and changes views. If an id is missing from source,
   * or a view has the wrong class, a Utils lookup throws. The fields already assigned on target
   * stay set and no binding object is returned.
   */
  @UiThread
  public FirstTabFragment_ViewBinding(final FirstTabFragment target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, so a lookup failure message identifies
    // every use of region_txt. findRequiredView is followed by castView because the same view
    // serves as both a typed field and a click target.
    view = Utils.findRequiredView(source, R.id.region_txt, "field 'mRegionTxt' and method 'region'");
    target.mRegionTxt = Utils.castView(view, R.id.region_txt, "field 'mRegionTxt'", TextView.class);
    regionTxtView = view;
    // DebouncingOnClickListener drops a click that arrives before the re-enable it posts to the
    // view's queue has run. That flag is shared by all debounced listeners, so two nearly
    // simultaneous taps on different views reach only the first handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    // Views bound with findRequiredViewAsType only fill a fragment field and get no listener, so
    // no private reference is kept for them.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", PullToRefreshScrollView.class);
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBanner'", Banner.class);
    target.mNoticeHorizontalScrollView = Utils.findRequiredViewAsType(source, R.id.notice_horizontal_scroll_view, "field 'mNoticeHorizontalScrollView'", HorizontalScrollView.class);
    target.mNoticeLayout = Utils.findRequiredViewAsType(source, R.id.notice_layout, "field 'mNoticeLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.community_more_layout, "field 'mCommunityMoreLayout' and method 'community'");
    target.mCommunityMoreLayout = Utils.castView(view, R.id.community_more_layout, "field 'mCommunityMoreLayout'", LinearLayout.class);
    communityMoreLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.community();
      }
    });
    target.mObservableScrollView = Utils.findRequiredViewAsType(source, R.id.horizontal_scroll_view, "field 'mObservableScrollView'", ObservableScrollView.class);
    target.mCommunityLayout = Utils.findRequiredViewAsType(source, R.id.community_layout, "field 'mCommunityLayout'", LinearLayout.class);
    target.mBarLayout = Utils.findRequiredViewAsType(source, R.id.bar_layout, "field 'mBarLayout'", LinearLayout.class);
    // store_more_layout and store_more_layout2 both call stores(), as do store_txt and store_txt2
    // further down. The handler cannot tell which of the four was tapped, because the clicked view
    // p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.store_more_layout, "field 'mStoreHeadLayout' and method 'stores'");
    target.mStoreHeadLayout = Utils.castView(view, R.id.store_more_layout, "field 'mStoreHeadLayout'", LinearLayout.class);
    storeHeadLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stores();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_more_layout2, "field 'mStoreHeadLayout2' and method 'stores'");
    target.mStoreHeadLayout2 = Utils.castView(view, R.id.store_more_layout2, "field 'mStoreHeadLayout2'", LinearLayout.class);
    storeHeadLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stores();
      }
    });
    target.mStoreLayout = Utils.findRequiredViewAsType(source, R.id.store_layout, "field 'mStoreLayout'", LinearLayout.class);
    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", MoveScaleRotateView.class);
    // region_img has no fragment field. It is looked up only to attach a listener that calls the
    // same region() as region_txt.
    view = Utils.findRequiredView(source, R.id.region_img, "method 'region'");
    regionImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.region();
      }
    });
    view = Utils.findRequiredView(source, R.id.wei_layout, "method 'wei'");
    weiLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wei();
      }
    });
    view = Utils.findRequiredView(source, R.id.spice_layout, "method 'spice'");
    spiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.spice();
      }
    });
    view = Utils.findRequiredView(source, R.id.key_list_layout, "method 'keyList'");
    keyListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyList();
      }
    });
    view = Utils.findRequiredView(source, R.id.integral_layout, "method 'integral'");
    integralLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.integral();
      }
    });
    view = Utils.findRequiredView(source, R.id.mount_layout, "method 'mount'");
    mountLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mount();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_layout, "method 'card'");
    cardLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.card();
      }
    });
    // Handler names need not match ids: ke_fu_layout calls callPhone and group_ladder_layout calls
    // ladderControl.
    view = Utils.findRequiredView(source, R.id.ke_fu_layout, "method 'callPhone'");
    keFuLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.callPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_buy_layout, "method 'groupBuy'");
    groupBuyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupBuy();
      }
    });
    view = Utils.findRequiredView(source, R.id.repair_layout, "method 'repair'");
    repairLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.repair();
      }
    });
    view = Utils.findRequiredView(source, R.id.advice_layout, "method 'advice'");
    adviceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.advice();
      }
    });
    view = Utils.findRequiredView(source, R.id.ask_layout, "method 'ask'");
    askLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ask();
      }
    });
    view = Utils.findRequiredView(source, R.id.express_layout, "method 'express'");
    expressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.express();
      }
    });
    view = Utils.findRequiredView(source, R.id.second_goods_layout, "method 'secondGoods'");
    secondGoodsLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.secondGoods();
      }
    });
    view = Utils.findRequiredView(source, R.id.xuan_chuan_layout, "method 'xunChuan'");
    xunChuanLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.xunChuan();
      }
    });
    view = Utils.findRequiredView(source, R.id.daily_cleaning_layout, "method 'dailyCleaning'");
    dailyCleaningLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dailyCleaning();
      }
    });
    view = Utils.findRequiredView(source, R.id.group_ladder_layout, "method 'ladderControl'");
    groupLadderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ladderControl();
      }
    });
    // community_txt and community_more_layout both call community(), so that handler runs for a
    // tap on either one.
    view = Utils.findRequiredView(source, R.id.community_txt, "method 'community'");
    communityTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.community();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_txt, "method 'stores'");
    storeTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stores();
      }
    });
    view = Utils.findRequiredView(source, R.id.store_txt2, "method 'stores'");
    storeTxt2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.stores();
      }
    });
    view = Utils.findRequiredView(source, R.id.face_list_layout, "method 'face'");
    faceListLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.face();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstTabFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws IllegalStateException instead
    // of running the clearing steps again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the resets below, so the guard also stops a retry if any later step throws.
    this.target = null;

    target.mRegionTxt = null;
    target.mScrollView = null;
    target.mBanner = null;
    target.mNoticeHorizontalScrollView = null;
    target.mNoticeLayout = null;
    target.mCommunityMoreLayout = null;
    target.mObservableScrollView = null;
    target.mCommunityLayout = null;
    target.mBarLayout = null;
    target.mStoreHeadLayout = null;
    target.mStoreHeadLayout2 = null;
    target.mStoreLayout = null;
    target.mFloatView = null;

    // The listener views are used without null checks. They are all non-null here, because the
    // constructor either assigned every one or threw before an instance existed to unbind.
    regionTxtView.setOnClickListener(null);
    regionTxtView = null;
    communityMoreLayoutView.setOnClickListener(null);
    communityMoreLayoutView = null;
    storeHeadLayoutView.setOnClickListener(null);
    storeHeadLayoutView = null;
    storeHeadLayout2View.setOnClickListener(null);
    storeHeadLayout2View = null;
    regionImgView.setOnClickListener(null);
    regionImgView = null;
    weiLayoutView.setOnClickListener(null);
    weiLayoutView = null;
    spiceLayoutView.setOnClickListener(null);
    spiceLayoutView = null;
    keyListLayoutView.setOnClickListener(null);
    keyListLayoutView = null;
    integralLayoutView.setOnClickListener(null);
    integralLayoutView = null;
    mountLayoutView.setOnClickListener(null);
    mountLayoutView = null;
    cardLayoutView.setOnClickListener(null);
    cardLayoutView = null;
    keFuLayoutView.setOnClickListener(null);
    keFuLayoutView = null;
    groupBuyLayoutView.setOnClickListener(null);
    groupBuyLayoutView = null;
    repairLayoutView.setOnClickListener(null);
    repairLayoutView = null;
    adviceLayoutView.setOnClickListener(null);
    adviceLayoutView = null;
    askLayoutView.setOnClickListener(null);
    askLayoutView = null;
    expressLayoutView.setOnClickListener(null);
    expressLayoutView = null;
    secondGoodsLayoutView.setOnClickListener(null);
    secondGoodsLayoutView = null;
    xunChuanLayoutView.setOnClickListener(null);
    xunChuanLayoutView = null;
    dailyCleaningLayoutView.setOnClickListener(null);
    dailyCleaningLayoutView = null;
    groupLadderLayoutView.setOnClickListener(null);
    groupLadderLayoutView = null;
    communityTxtView.setOnClickListener(null);
    communityTxtView = null;
    storeTxtView.setOnClickListener(null);
    storeTxtView = null;
    storeTxt2View.setOnClickListener(null);
    storeTxt2View = null;
    faceListLayoutView.setOnClickListener(null);
    faceListLayoutView = null;
  }
}
