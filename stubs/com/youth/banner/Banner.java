/*
 * Stand-in for the youth banner library (not served by Maven Central): shows the given images with
 * Glide one at a time and moves to the next every few seconds once started; with no images it
 * shows none.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    private static final long DELAY_MILLIS = 3000;

    private final ImageView mImageView;
    private final List<String> mImages = new ArrayList<>();
    private int mCurrent;

    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            show((mCurrent + 1) % mImages.size());
            postDelayed(this, DELAY_MILLIS);
        }
    };

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mImageView = new ImageView(context);
        mImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<String> images) {
        mImages.clear();
        mImages.addAll(images);
        return this;
    }

    public void start() {
        removeCallbacks(mNext);
        if (!mImages.isEmpty()) {
            show(0);
            postDelayed(mNext, DELAY_MILLIS);
        } else {
            Glide.clear(mImageView);
        }
    }

    private void show(int index) {
        mCurrent = index;
        Glide.with(getContext()).load(mImages.get(index)).into(mImageView);
    }
}
