/*
 * Enlarges a header view while the user drags down with the content scrolled to the top, then
 * restores its height on release. The header is the public mImageView, which must be assigned from
 * outside; while it is null every touch goes straight to ScrollView. onTouchEvent records the
 * start Y and the header's height on the first move at scroll position 0. Each later downward move
 * sets the height to that original plus half the drag, until up or cancel writes the original
 * height back and clears the start.
 */
package com.mellarex.owner.widget.pullZoom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

/**
 * @描述 下拉放大头部的ScrollView：在顶部下拉时 mImageView 变高，松手后恢复
 */
public class PullZoomScrollView extends ScrollView {

    // 跟随下拉放大的头部视图
    public View mImageView;

    /**
     * Header height captured when a drag begins; -1 until the first qualifying move, and only read
     * while mStartY is set.
     */
    private int mOriginalHeight = -1;
    /**
     * -1 means no zoom drag is in progress; reset only on up or cancel, so one gesture records its
     * start once.
     */
    private float mStartY = -1;

    public PullZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mImageView != null) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Zoom only applies when the content is at its very top; elsewhere the move
                    // falls through to normal scrolling.
                    if (getScrollY() == 0) {
                        // Captured on the first move rather than on down, since down events take
                        // the default branch. For example, down at y=10, then move at 10 (start
                        // recorded, distance 0), then move at 110 gives distance 100 and height
                        // +50.
                        if (mStartY < 0) {
                            mStartY = ev.getY();
                            mOriginalHeight = mImageView.getHeight();
                        }
                        float distance = ev.getY() - mStartY;
                        // An upward or zero drag is not consumed, so ScrollView still handles it.
                        if (distance > 0) {
                            // 放大下拉距离的一半
                            setHeaderHeight(mOriginalHeight + (int) (distance / 2));
                            // Returning true without calling super keeps ScrollView from also
                            // scrolling while the header grows.
                            return true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Restores only if a zoom drag was started, so a plain tap or scroll leaves
                    // the header's layout height untouched.
                    if (mStartY >= 0) {
                        setHeaderHeight(mOriginalHeight);
                        mStartY = -1;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    /**
     * Writes the height into the existing LayoutParams and sets them back so the header is laid
     * out again; mImageView must already have layout params.
     */
    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        params.height = height;
        mImageView.setLayoutParams(params);
    }
}
