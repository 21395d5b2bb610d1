/*
 * A FrameLayout that follows a dragging finger. It adds each move's raw screen offset to its
 * translation; it does not scale or rotate.
 */
package com.mellarex.owner.widget.floatView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * @描述 悬浮视图：拖动时跟随手指移动
 */
public class MoveScaleRotateView extends FrameLayout {

    private float mLastX;
    private float mLastY;

    public MoveScaleRotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw coordinates are relative to the screen, so the offset is not thrown off by
                // the view moving under the finger.
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                // Returning true on down takes the gesture, so the move events that follow come
                // here.
                return true;
            case MotionEvent.ACTION_MOVE:
                // For example, a finger moving from x 100 to x 130 shifts the view 30 pixels to
                // the right.
                setTranslationX(getTranslationX() + event.getRawX() - mLastX);
                setTranslationY(getTranslationY() + event.getRawY() - mLastY);
                mLastX = event.getRawX();
                mLastY = event.getRawY();
                return true;
            default:
                // Up, cancel and all other actions go to FrameLayout, and the view stays where the
                // drag ended.
                return super.onTouchEvent(event);
        }
    }
}
