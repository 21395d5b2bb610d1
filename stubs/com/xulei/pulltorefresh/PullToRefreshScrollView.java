/*
 * Stand-in for the xulei pull-to-refresh library's scroll view (the library is not published): a
 * scroll view for the home tab.
 */
package com.xulei.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends ScrollView {

    public PullToRefreshScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
