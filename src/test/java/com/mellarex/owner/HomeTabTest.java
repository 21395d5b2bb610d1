/*
 * Robolectric tests of the main screen's home tab, run against the local server that BaseAppTest
 * starts for each test. They cover the first load of notices, activities and stores, clearing
 * after sign-out, entry gating by sign-in and validation, dialling, pull-to-refresh, the title
 * bar's fade and the draggable float view, plus three list screens reached from the tab. homeTab
 * builds MainActivity and must run before started(), which reads from that activity. Holding the
 * server's monitor around setup lets a test attach listeners or pull before any answer is handled.
 */
package com.mellarex.owner;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.mellarex.owner.activity.LoginActivity;
import com.mellarex.owner.activity.MainActivity;
import com.mellarex.owner.activity.QuestionListActivity;
import com.mellarex.owner.activity.StoreListActivity;
import com.mellarex.owner.activity.WeiListActivity;
import com.mellarex.owner.base.AppInfo;

import com.xulei.pulltorefresh.PullToRefreshScrollView;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

public class HomeTabTest extends BaseAppTest {

    /**
     * Kept so a test can drive MainActivity's pause and resume around another activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /**
     * setup() takes the activity through create, start and resume; fragment index 0 is the home
     * tab. It also sets main, which started() needs.
     */
    private View homeTab() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        return main.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Builds a fresh row straight from the adapter with no recycled view, so it reflects the
     * adapter's current data even if the list was never laid out.
     */
    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /**
     * Each call consumes one started intent, so a second call returns the next one or null.
     */
    private String started() {
        Intent intent = nextStarted(main);
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Simulates a drag from y=10 down to 300 on the pull-to-refresh view. The returned first child
     * is the refresh header whose visibility the tests check.
     */
    private static View pull(View root) {
        ViewGroup scroll = root.findViewById(R.id.scroll_view);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 200, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, 300, 0));
        return scroll.getChildAt(0);
    }

    // counts the cards added to the home tab's store row
    private static int[] storesAdded(View root) {
        // One-element array so the anonymous listener can increment a value the caller still holds
        // after return.
        int[] added = {0};
        ((ViewGroup) root.findViewById(R.id.store_layout)).setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                // Only additions are counted; removals are ignored, so clearing and refilling the
                // row would still raise the count.
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        });
        return added;
    }

    /**
     * Checks that one page load fills every section and that stores are not added twice.
     */
    @Test
    public void pageLoadsCommunityNoticesActivitiesAndStoresOnce() {
        signInValidated();
        View root;
        int[] added;
        // the stand-in answers nothing while its lock is held, so every store card added is counted
        synchronized (server) {
            root = homeTab();
            added = storesAdded(root);
        }
        LinearLayout notices = root.findViewById(R.id.notice_layout);
        LinearLayout activities = root.findViewById(R.id.community_layout);
        LinearLayout stores = root.findViewById(R.id.store_layout);
        // Expects ten notices, two activities and two stores for village 10 of the seeded data.
        waitFor(() -> notices.getChildCount() == 10 && activities.getChildCount() == 2 && stores.getChildCount() == 2);
        // Lets any late answer arrive, so a second store load would show up in the add count.
        settle();
        // Two adds means the two stores were placed exactly once; a repeated load would give four.
        assertEquals(2, added[0]);
        assertEquals("阳光花园", text(root, R.id.region_txt));
        assertEquals("社区通知13", ((TextView) notices.getChildAt(0)).getText().toString());
        assertEquals("亲子手工课", text(activities.getChildAt(0), R.id.title_txt));
        assertEquals("旧物交换集市", text(activities.getChildAt(1), R.id.title_txt));
        assertEquals("邻家便利店", text(stores.getChildAt(0), R.id.name_txt));
        assertEquals("营业时间 07:00-23:00", text(stores.getChildAt(0), R.id.time_txt));
    }

    /**
     * Signs out while another tab is shown, then returns to the home tab.
     */
    @Test
    public void signedOutClearsThePageAndAPullLoadsNothing() {
        signInValidated();
        View root = homeTab();
        LinearLayout notices = root.findViewById(R.id.notice_layout);
        LinearLayout activities = root.findViewById(R.id.community_layout);
        LinearLayout stores = root.findViewById(R.id.store_layout);
        waitFor(() -> notices.getChildCount() == 10 && activities.getChildCount() == 2 && stores.getChildCount() == 2);
        // tab_fifth shows the mine tab, so coming back with tab_first makes the home tab react to
        // being shown again after the user was cleared.
        click(main.getWindow().getDecorView(), R.id.tab_fifth);
        AppInfo.clearAllUserInfo(app());
        click(main.getWindow().getDecorView(), R.id.tab_first);
        assertEquals("请选择小区", text(root, R.id.region_txt));
        assertEquals(0, notices.getChildCount() + activities.getChildCount() + stores.getChildCount());

        // With no user the pull does not start a refresh, so the header stays hidden.
        assertEquals(View.GONE, pull(root).getVisibility());
        settle();
        // No activity is started afterwards, not even the login screen.
        assertNull(started());
    }

    /**
     * Walks one entry through each state: signed out opens login, unvalidated shows a toast, and
     * validated opens the list.
     */
    @Test
    public void entryGate() {
        View root = homeTab();
        click(root, R.id.wei_layout);
        assertEquals(LoginActivity.class.getName(), started());

        // Same village, but validation flag 0.
        signIn("token-unvalidated", 10, "阳光花园", 0);
        click(root, R.id.wei_layout);
        assertNull(started());
        assertEquals(app().getString(R.string.not_validate), toast());
        click(root, R.id.group_ladder_layout);
        assertEquals(app().getString(R.string.not_validate), toast());

        signInValidated();
        click(root, R.id.wei_layout);
        assertEquals(WeiListActivity.class.getName(), started());
        click(root, R.id.group_ladder_layout);
        // The group ladder entry stays closed even for a validated user and shows a different
        // toast.
        assertNull(started());
        assertEquals(app().getString(R.string.not_open), toast());
    }

    /**
     * Dialling needs no user: the intent only opens the dialler with the service number.
     */
    @Test
    public void callPhoneNeedsNoSignIn() {
        View root = homeTab();
        click(root, R.id.ke_fu_layout);
        Intent intent = nextStarted(main);
        assertEquals(Intent.ACTION_DIAL, intent.getAction());
        assertEquals("tel:4008001234", intent.getDataString());
    }

    /**
     * Pulls during the first load, then returns from the store list and refreshes again to see
     * newly added data.
     */
    @Test
    public void pullToRefreshReloadsAndEndsWhenAnswered() throws Exception {
        signInValidated();
        View root;
        View header;
        int[] added;
        // pulled while the start load is still unanswered: the pull replaces it and ends with its own answers
        synchronized (server) {
            root = homeTab();
            added = storesAdded(root);
            // The pull happens before any answer is handled, so the header is still showing when
            // checked.
            header = pull(root);
            assertEquals(View.VISIBLE, header.getVisibility());
        }
        // The header hiding marks the end of the refresh's own answers.
        waitFor(() -> header.getVisibility() == View.GONE);
        settle();
        // Two adds means the first load's store answer did not add cards alongside the refresh's.
        assertEquals(2, added[0]);

        // back from 商家 in Android's order: main's resume loads, then the list's destroy cancels the store request
        click(root, R.id.store_more_layout);
        // Main is paused before the store list is built from main's started intent, matching the
        // order of opening a screen.
        controller.pause();
        ActivityController<StoreListActivity> list = Robolectric.buildActivity(StoreListActivity.class, nextStarted(main)).setup();
        // The list is paused, main resumes and starts its load, and the list is destroyed, all
        // before any held answer is handled.
        synchronized (server) {
            list.pause();
            controller.resume();
            list.stop().destroy();
            // The third store is added while answers are held, so every answer sent after the lock
            // is released sees it.
            server.data().getJSONArray("stores").put(new JSONObject().put("storeId", 3).put("villageId", 10).put("storeTitle", "街角花店"));
        }
        settle();
        // A fresh pull must still reach the server after the list's cancellation.
        pull(root);
        waitFor(() -> header.getVisibility() == View.GONE);
        LinearLayout stores = root.findViewById(R.id.store_layout);
        // Three cards, with the new store last, show that the refresh loaded current data.
        assertEquals(3, stores.getChildCount());
        assertEquals("街角花店", text(stores.getChildAt(2), R.id.name_txt));
    }

    @Test
    public void barTurnsOpaqueOnScrollAndFloatViewFollowsTheFinger() {
        View root = homeTab();
        View bar = root.findViewById(R.id.bar_layout);
        assertEquals(0, bar.getBackground().getAlpha());
        ScrollView scroll = ((PullToRefreshScrollView) root.findViewById(R.id.scroll_view)).getRefreshableView();
        scroll.scrollTo(0, 2000);
        // 2000 px is enough scroll for full alpha, 255.
        assertEquals(255, bar.getBackground().getAlpha());

        View floatView = root.findViewById(R.id.float_view);
        long t = SystemClock.uptimeMillis();
        floatView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        // A move from (10,10) to (40,-20) should shift the view by the same 30 and -30.
        floatView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 40, -20, 0));
        assertEquals(30f, floatView.getTranslationX(), 0.01f);
        assertEquals(-30f, floatView.getTranslationY(), 0.01f);
    }

    @Test
    public void storeListScreen() {
        signInValidated();
        ListView list = Robolectric.buildActivity(StoreListActivity.class).setup().get().findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 2);
        assertEquals("阳光花园南门", text(row(list, 0), R.id.address_txt));
        assertEquals("配送费 ¥3", text(row(list, 0), R.id.price_txt));
    }

    /**
     * The left tab lists unpaid bills; right_tab_txt switches to paid ones.
     */
    @Test
    public void weiListScreenByStatus() {
        signInValidated();
        WeiListActivity activity = Robolectric.buildActivity(WeiListActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("2026年10月-12月物业费", text(row(list, 0), R.id.content_txt));
        assertEquals("未缴费", text(row(list, 0), R.id.status_txt));
        click(activity.getWindow().getDecorView(), R.id.right_tab_txt);
        // The count is 1 both before and after switching, so the wait also checks the status text
        // to know the new answer arrived.
        waitFor(() -> list.getCount() == 1 && "已缴费".equals(text(row(list, 0), R.id.status_txt)));
        assertEquals("¥600", text(row(list, 0), R.id.time_txt));
    }

    @Test
    public void questionListScreen() {
        signInValidated();
        ListView list = Robolectric.buildActivity(QuestionListActivity.class).setup().get().findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("物业服务满意度调查", text(row(list, 0), R.id.name_txt));
    }
}
