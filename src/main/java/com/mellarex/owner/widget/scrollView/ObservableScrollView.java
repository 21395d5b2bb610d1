/*
 * Horizontal scroll container for the community activity row; it adds nothing beyond
 * HorizontalScrollView's inflation constructor.
 */
package com.mellarex.owner.widget.scrollView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/**
 * @描述 横向滚动的社区活动列表
 */
public class ObservableScrollView extends HorizontalScrollView {

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
