/*
 * Shows one pager page with up to two images, whose URLs, display mode and scene numbers come from
 * the fragment's arguments bundle. onCreateView inflates the page, binds the views, loads each URL
 * it has with Glide and hides the second image when it has no URL. A tap on either image calls the
 * general picture listener. The scene and long-click listeners get the scene number at list
 * position 0 for the first image or 1 for the second. Listeners are set through setters and may be
 * null; each callback checks for null before use.
 */
package com.mellarex.owner.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;

import java.util.ArrayList;
import java.util.List;

/**
 * HomeViewPagerItemFragment.java
 * <p>HomeViewPager子Fragment</p>
 */
public class HomeViewPagerItemFragment extends Fragment {

    /**
     * Argument keys read in onCreateView. A caller building the bundle must use these exact keys,
     * with KEY_SCENE_INDEX holding an Integer ArrayList and KEY_SHOW_HOLDER a boolean.
     */
    public static final String KEY_URL = "key_url";
    public static final String KEY_URL2 = "key_url2";
    public static final String KEY_SCENE_INDEX = "key_scene_index";
    public static final String KEY_SHOW_HOLDER = "key_show_holder";

    private Unbinder mBinder;
    @BindView(R.id.home_view_pager_item_root_view)
    View mRootView;
    @BindView(R.id.home_view_pager_item_img)
    ImageView mImg;
    @BindView(R.id.home_view_pager_item_imgB)
    ImageView mImgB;

    private String mImgUrl;
    private String mImgUrl2;
    private onPicClickListener mListener;

    private OnPicLongClickListener mLongClickListener;

    /**
     * Scene numbers taken from the arguments: index 0 belongs to mImg and index 1 to mImgB. With
     * fewer entries, the matching scene and long-click callbacks do nothing.
     */
    private List<Integer> mSceneIndex = new ArrayList<>();

    /**
     * When true, a missing second URL leaves mImgB INVISIBLE, still taking its space in the
     * layout. When false it becomes GONE and frees that space.
     */
    private boolean isShowHolder = false;

    public void setListener(onPicClickListener listener) {
        mListener = listener;
    }

    public void setSceneClickListener(onSceneClickListener sceneClickListener) {
        mSceneClickListener = sceneClickListener;
    }

    private onSceneClickListener mSceneClickListener;

    public void setLongClickListener(OnPicLongClickListener clickListener) {
        mLongClickListener = clickListener;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so the layout_* attributes on the root element are not
        // applied and the container passed in is not used.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_view_pager_item, null);
        mBinder = ButterKnife.bind(this, view);

        Bundle bundle = getArguments();
        // With no arguments bundle, no image is loaded, mImgB stays visible and mSceneIndex stays
        // empty. A tap can then only reach onPicClick.
        if (bundle != null) {
            mImgUrl = bundle.getString(KEY_URL);
            mImgUrl2 = bundle.getString(KEY_URL2);
            isShowHolder = bundle.getBoolean(KEY_SHOW_HOLDER, false);

            if (mImgUrl != null) {
                // fitCenter scales the whole image to fit inside mImg while keeping its aspect
                // ratio.
                Glide.with(getActivity()).load(mImgUrl).fitCenter().into(mImg);
            }

            if (mImgUrl2 != null) {
                Glide.with(getActivity()).load(mImgUrl2).fitCenter().into(mImgB);
            } else {
                if (isShowHolder) {
                    mImgB.setVisibility(View.INVISIBLE);
                } else {
                    mImgB.setVisibility(View.GONE);
                }
            }

            // The list is replaced rather than appended to, so creating the view again does not
            // duplicate scene entries. A missing list leaves the previous entries in place.
            ArrayList<Integer> temp = bundle.getIntegerArrayList(KEY_SCENE_INDEX);
            if (temp != null) {
                mSceneIndex.clear();
                mSceneIndex.addAll(temp);
            }
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bindings made in onCreateView, nulling mImg, mImgB and mRootView and
        // removing their listeners.
        mBinder.unbind();
    }

    @OnClick(R.id.home_view_pager_item_img)
    public void clickPicA() {
        if (mListener != null) {
            mListener.onPicClick();
        }
        // Both listeners may fire for one tap: the general one whenever it is set, the scene one
        // only if at least one scene number was supplied. Example: arguments with scenes [4, 7]
        // make a tap here report 4.
        if (mSceneClickListener != null && mSceneIndex.size() > 0) {
            mSceneClickListener.onClick(mSceneIndex.get(0));
        }
    }

    @OnClick(R.id.home_view_pager_item_imgB)
    public void clickPicB() {
        if (mListener != null) {
            mListener.onPicClick();
        }
        // Needs a second scene number. With [4] only, a tap on mImgB still calls onPicClick but
        // reports no scene.
        if (mSceneClickListener != null && mSceneIndex.size() > 1) {
            mSceneClickListener.onClick(mSceneIndex.get(1));
        }
    }

    @OnLongClick(R.id.home_view_pager_item_img)
    public boolean longClickPicA() {
        if (mLongClickListener != null) {
            if (mSceneIndex.size() > 0) {
                mLongClickListener.onLongClick(mSceneIndex.get(0));
            }
        }
        // Returns true even when no listener ran, so the long press is always consumed and Android
        // does not follow it with a click on this image.
        return true;
    }

    @OnLongClick(R.id.home_view_pager_item_imgB)
    public boolean longClickPicB() {
        if (mLongClickListener != null) {
            if (mSceneIndex.size() > 1) {
                mLongClickListener.onLongClick(mSceneIndex.get(1));
            }
        }
        return true;
    }

    public interface onPicClickListener {
        void onPicClick();
    }

    public interface OnPicLongClickListener {
        void onLongClick(int scene);
    }

    public interface onSceneClickListener {
        void onClick(int scene);
    }
}
