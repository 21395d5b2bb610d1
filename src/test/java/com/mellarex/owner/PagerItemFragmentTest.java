/*
 * Hosts HomeViewPagerItemFragment in a bare FragmentActivity, with a first image, an optional
 * second image, a placeholder flag and a list of scene indexes, and records which listener each
 * tap reaches. With two scenes, clicking the second image reports the plain picture listener and
 * then scene 7, and long-clicking the first image reports scene 5. With one scene, the second
 * image is hidden or kept as empty space, and the taps report scene 3 only once, even after the
 * page view is rebuilt.
 */
package com.mellarex.owner;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.mellarex.owner.fragment.HomeViewPagerItemFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class PagerItemFragmentTest extends BaseAppTest {

    /**
     * Scene indexes are passed as an Integer list, in order, under KEY_SCENE_INDEX.
     */
    private HomeViewPagerItemFragment host(String url2, boolean holder, Integer... scenes) {
        Bundle args = new Bundle();
        args.putString(HomeViewPagerItemFragment.KEY_URL, "file:///no/a.png");
        args.putString(HomeViewPagerItemFragment.KEY_URL2, url2);
        args.putBoolean(HomeViewPagerItemFragment.KEY_SHOW_HOLDER, holder);
        args.putIntegerArrayList(HomeViewPagerItemFragment.KEY_SCENE_INDEX, new ArrayList<>(Arrays.asList(scenes)));
        HomeViewPagerItemFragment fragment = new HomeViewPagerItemFragment();
        fragment.setArguments(args);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment at once, so its view exists when host returns.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return fragment;
    }

    @Test
    public void clicksAndLongClicksReportScenes() {
        HomeViewPagerItemFragment fragment = host("file:///no/b.png", false, 5, 7);
        List<String> calls = new ArrayList<>();
        fragment.setListener(() -> calls.add("pic"));
        fragment.setSceneClickListener(scene -> calls.add("click " + scene));
        fragment.setLongClickListener(scene -> calls.add("long " + scene));
        View root = fragment.getView();

        click(root, R.id.home_view_pager_item_imgB);
        root.findViewById(R.id.home_view_pager_item_img).performLongClick();
        // The list's order shows the picture listener runs before the scene listener for a click
        // on the second image.
        assertEquals(Arrays.asList("pic", "click 7", "long 5"), calls);
        assertEquals(View.VISIBLE, root.findViewById(R.id.home_view_pager_item_imgB).getVisibility());
    }

    @Test
    public void secondImageHiddenOrKeptAsSpaceAndMissingScenesReportNothing() {
        // A null second URL with the placeholder flag off hides the second image entirely; with
        // the flag on, the image keeps its space but is invisible.
        View gone = host(null, false, 3).getView();
        assertEquals(View.GONE, gone.findViewById(R.id.home_view_pager_item_imgB).getVisibility());

        HomeViewPagerItemFragment fragment = host(null, true, 3);
        assertEquals(View.INVISIBLE, fragment.getView().findViewById(R.id.home_view_pager_item_imgB).getVisibility());
        List<Integer> scenes = new ArrayList<>();
        fragment.setSceneClickListener(scenes::add);
        fragment.setLongClickListener(scenes::add);
        click(fragment.getView(), R.id.home_view_pager_item_imgB);
        fragment.getView().findViewById(R.id.home_view_pager_item_imgB).performLongClick();
        click(fragment.getView(), R.id.home_view_pager_item_img);
        assertEquals(Arrays.asList(3), scenes);

        // a pager rebuilds the page's view as it pages away and back
        fragment.getFragmentManager().beginTransaction().detach(fragment).commitNow();
        fragment.getFragmentManager().beginTransaction().attach(fragment).commitNow();
        click(fragment.getView(), R.id.home_view_pager_item_imgB);
        assertEquals(Arrays.asList(3), scenes);
    }
}
