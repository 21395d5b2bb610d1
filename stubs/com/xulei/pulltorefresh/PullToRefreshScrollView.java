/*
 * Stand-in for the xulei pull-to-refresh library's scroll view (the library is not published): a
 * header and a scroll view holding the layout's content. Pulled down past a threshold while at the
 * top, it shows the header and calls its refresh listener once; onRefreshComplete hides the header
 * and lets the next pull refresh again.
 */
package com.xulei.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public class PullToRefreshScrollView extends LinearLayout {

    private final TextView mHeader;
    private final ScrollView mScrollView;
    private final float mThreshold;
    private OnRefreshListener mListener;
    private boolean mRefreshing;
    private float mDownY = -1;

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mThreshold = 80 * getResources().getDisplayMetrics().density;
        mHeader = new TextView(context);
        mHeader.setText("正在刷新…");
        mHeader.setGravity(android.view.Gravity.CENTER);
        mHeader.setPadding(0, 24, 0, 24);
        mHeader.setVisibility(GONE);
        mScrollView = new ScrollView(context);
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    // The layout's content goes into the scroll view.
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        while (getChildCount() > 2) {
            View child = getChildAt(2);
            removeViewAt(2);
            mScrollView.addView(child);
        }
    }

    public ScrollView getRefreshableView() {
        return mScrollView;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mListener = listener;
    }

    public void onRefreshComplete() {
        mRefreshing = false;
        mHeader.setVisibility(GONE);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            mDownY = mScrollView.getScrollY() == 0 ? ev.getY() : -1;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownY >= 0 && ev.getY() - mDownY > 0) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE && mDownY >= 0 && ev.getY() - mDownY > mThreshold && !mRefreshing) {
            mRefreshing = true;
            mHeader.setVisibility(VISIBLE);
            if (mListener != null) {
                mListener.onRefresh(this);
            }
        } else if (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_CANCEL) {
            mDownY = -1;
        }
        return true;
    }

    public interface OnRefreshListener {
        void onRefresh(PullToRefreshScrollView refreshView);
    }
}
