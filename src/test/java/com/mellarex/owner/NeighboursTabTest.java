/*
 * Opens the main screen's fourth tab under Robolectric and checks the neighbours fragment: a
 * ViewPager holding a followed page and an all page, switched by two header labels, with a cursor
 * under the selected one. Rows are built straight from each list's adapter, so their text is read
 * without laying out the list. The tests cover following someone from the all page, a page swipe
 * moving the selection, the signed-out prompt, and a post from the publish screen appearing first
 * in the all list.
 */
package com.mellarex.owner;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.owner.activity.MainActivity;
import com.mellarex.owner.activity.NeighborPublishActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class NeighboursTabTest extends BaseAppTest {

    /**
     * Kept so a test can read the intent that the activity started next.
     */
    private MainActivity main;

    /**
     * Builds a fresh MainActivity on each call. After the fourth tab is clicked, the neighbours
     * view is read from the second fragment in the support manager.
     */
    private View neighboursTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.tab_fourth);
        return main.getSupportFragmentManager().getFragments().get(1).getView();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Passing null as the recycled view makes the adapter build a new row from its current data.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void switchPagesAndFollowANeighbour() {
        signInValidated();
        View root = neighboursTab();
        ViewPager pager = root.findViewById(R.id.pager);
        ListView follows = pager.getChildAt(0).findViewById(R.id.list_view);
        ListView all = pager.getChildAt(1).findViewById(R.id.list_view);
        // Both lists load after the tab opens, so rows are read only once there is 1 followed
        // neighbour and 3 in all.
        waitFor(() -> follows.getCount() == 1 && all.getCount() == 3);
        assertEquals("阳光花园", text(root, R.id.region_tv));
        assertEquals("赵敏", text(row(follows, 0), R.id.name_txt));

        click(root, R.id.all_tv);
        assertEquals(1, pager.getCurrentItem());
        assertTrue(root.findViewById(R.id.all_tv).isSelected());
        View chen = row(all, 2);
        assertEquals("陈静", text(chen, R.id.name_txt));
        assertEquals("关注", text(chen, R.id.follow_txt));
        // Following the third neighbour adds that person at the end of the followed list and
        // relabels the button in the all list.
        chen.findViewById(R.id.follow_txt).performClick();
        waitFor(() -> follows.getCount() == 2);
        assertEquals("陈静", text(row(follows, 1), R.id.name_txt));
        assertEquals("已关注", text(row(all, 2), R.id.follow_txt));

        click(root, R.id.follow_tv);
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void cursorFollowsASwipe() {
        signInValidated();
        View root = neighboursTab();
        ViewPager pager = root.findViewById(R.id.pager);
        // Setting the page directly, without tapping a label, must still swap both the cursors and
        // the label selection.
        pager.setCurrentItem(1);
        assertEquals(View.INVISIBLE, root.findViewById(R.id.cursor_left).getVisibility());
        assertEquals(View.VISIBLE, root.findViewById(R.id.cursor_right).getVisibility());
        assertFalse(root.findViewById(R.id.follow_tv).isSelected());
        assertTrue(root.findViewById(R.id.all_tv).isSelected());
    }

    @Test
    public void signedOutPagesAskToSignIn() {
        // With no sign-in, the followed page shows its empty prompt and no rows, and tapping the
        // prompt starts LoginActivity.
        View root = neighboursTab();
        ViewPager pager = root.findViewById(R.id.pager);
        View empty = pager.getChildAt(0).findViewById(R.id.empty_txt);
        assertEquals(View.VISIBLE, empty.getVisibility());
        assertEquals(0, ((ListView) pager.getChildAt(0).findViewById(R.id.list_view)).getCount());
        empty.performClick();
        assertEquals("com.mellarex.owner.activity.LoginActivity", nextStarted(main).getComponent().getClassName());
    }

    @Test
    public void publishedPostBecomesTitleInNeighboursList() {
        signInValidated();
        View root = neighboursTab();
        click(root, R.id.set_img);
        Intent intent = nextStarted(main);
        NeighborPublishActivity publish = Robolectric.buildActivity(NeighborPublishActivity.class, intent).setup().get();
        View publishRoot = publish.getWindow().getDecorView();

        // Publishing with empty content is refused with a toast, and the screen stays open.
        click(publishRoot, R.id.publish_txt);
        assertEquals("请输入内容", toast());
        assertFalse(publish.isFinishing());

        ((EditText) publishRoot.findViewById(R.id.content_edit)).setText("谁家的猫走丢了？");
        click(publishRoot, R.id.publish_txt);
        waitFor(publish::isFinishing);

        // After signing in as a different account, the new post shows first in the all list, now 3
        // rows, under the publishing user's name.
        signIn("token-neighbor", 10, "阳光花园", 1);
        View neighbourRoot = neighboursTab();
        ListView all = ((ViewPager) neighbourRoot.findViewById(R.id.pager)).getChildAt(1).findViewById(R.id.list_view);
        waitFor(() -> all.getCount() == 3);
        assertEquals("张伟", text(row(all, 0), R.id.name_txt));
        assertEquals("谁家的猫走丢了？", text(row(all, 0), R.id.content_txt));
    }
}
