/*
 * Tests the screens reached from the mine tab's entries as a validated user: notice paging and
 * reading, repair and advice lists, group-buy deletion behind a confirm dialog, published and
 * joined activities, and unfollowing. openFromMineTab signs in, opens the mine tab, clicks one
 * entry, checks which activity was started and builds that activity from the same intent, so its
 * extras reach it. Rows are built straight from each list's adapter and read by view id.
 */
package com.mellarex.owner;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.mellarex.owner.activity.GroupBuyListActivity;
import com.mellarex.owner.activity.MainActivity;
import com.mellarex.owner.activity.MyCommunityListActivity;
import com.mellarex.owner.activity.MyFollowListActivity;
import com.mellarex.owner.activity.NoticeListActivity;
import com.mellarex.owner.activity.RepairListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MineListsTest extends BaseAppTest {

    /** Opens the screen behind an entry of the mine tab, as a validated user. */
    private <A extends Activity> A openFromMineTab(int entryId, Class<A> type) {
        // Each call signs in again and builds a new MainActivity, so one test can open two
        // entries.
        signInValidated();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.getWindow().getDecorView(), R.id.tab_fifth);
        // Fragment index 2 is the mine tab, which exists once tab_fifth has been clicked.
        click(main.getSupportFragmentManager().getFragments().get(2).getView(), entryId);
        Intent intent = nextStarted(main);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void noticesPageAtTheEndAndReadOne() {
        NoticeListActivity activity = openFromMineTab(R.id.notice_layout, NoticeListActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        // The first page holds ten notices, newest number first.
        waitFor(() -> list.getCount() == 10);
        assertEquals("社区通知13", text(row(list, 0), R.id.title_txt));

        // Selecting the last row and laying the list out gives it a size and visible range, which
        // triggers loading the next page.
        list.setSelection(9);
        list.layout(0, 0, 320, 400);
        // The second page brings the total to twelve.
        waitFor(() -> list.getCount() == 12);
        list.setSelection(11);
        list.layout(0, 0, 320, 400);
        waitFor(() -> true);
        // Reaching the end again adds nothing, since the seeded notices are used up.
        assertEquals(12, list.getCount());

        // The unread marker shows before the notice is opened.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.unread_txt).getVisibility());
        list.performItemClick(row(list, 0), 0, 0);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Clicking the row shows the notice's full text in a dialog.
        assertEquals("第13条社区通知。", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // A row rebuilt afterwards has its marker hidden, so the read state is kept in the
        // adapter's data.
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.unread_txt).getVisibility());
    }

    /**
     * Local overload that returns the AlertDialog shadow, which offers getMessage.
     */
    private static org.robolectric.shadows.ShadowAlertDialog shadowOf(AlertDialog dialog) {
        return org.robolectric.Shadows.shadowOf(dialog);
    }

    @Test
    public void repairsAndAdviceByType() {
        RepairListActivity repairs = openFromMineTab(R.id.repair_layout, RepairListActivity.class);
        ListView list = repairs.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("水电维修", text(row(list, 0), R.id.title_txt));
        assertEquals("待处理", text(row(list, 0), R.id.status_txt));

        // Advice uses the same activity class as repairs, opened from another entry; its title and
        // data differ.
        RepairListActivity advice = openFromMineTab(R.id.advice_layout, RepairListActivity.class);
        ListView adviceList = advice.findViewById(R.id.list_view);
        waitFor(() -> adviceList.getCount() == 1);
        // Reads the screen title from the decor view, since title_txt inside rows is a different
        // view.
        assertEquals("建议", text(advice.getWindow().getDecorView(), R.id.title_txt));
        assertEquals("已完成", text(row(adviceList, 0), R.id.status_txt));
    }

    @Test
    public void groupBuyDeletedOnlyAfterConfirmation() {
        GroupBuyListActivity activity = openFromMineTab(R.id.group_buy_layout, GroupBuyListActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        View row = row(list, 0);
        assertEquals("东北大米 10kg", text(row, R.id.title_txt));
        assertEquals("顺丰快递 SF1001", text(row, R.id.express_txt));

        // The first delete is cancelled, so the row stays.
        row.findViewById(R.id.delete_txt).performClick();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel_txt);
        assertEquals(1, list.getCount());

        row.findViewById(R.id.delete_txt).performClick();
        // Confirming sends the delete, and the row goes once the answer arrives.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok_txt);
        waitFor(() -> list.getCount() == 0);

        // A new screen loads from the server again, so an empty list shows the deletion was kept
        // there.
        GroupBuyListActivity again = Robolectric.buildActivity(GroupBuyListActivity.class).setup().get();
        waitFor(() -> true);
        assertEquals(0, ((ListView) again.findViewById(R.id.list_view)).getCount());
    }

    @Test
    public void myActivitiesPublishedAndJoined() {
        MyCommunityListActivity activity = openFromMineTab(R.id.community_layout, MyCommunityListActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("业主羽毛球赛", text(row(list, 0), R.id.title_txt));
        assertEquals("已报名 1/16", text(row(list, 0), R.id.num_txt));

        // right_tab_txt switches from published to joined activities.
        click(activity.getWindow().getDecorView(), R.id.right_tab_txt);
        // The count stays at 1, so the wait also checks the title to know the joined list has
        // replaced the other.
        waitFor(() -> list.getCount() == 1 && "亲子手工课".equals(text(row(list, 0), R.id.title_txt)));
        assertEquals("会所二楼", text(row(list, 0), R.id.address_txt));
    }

    @Test
    public void unfollowRemovesRowAndDropsCount() {
        MyFollowListActivity activity = openFromMineTab(R.id.my_follow_layout, MyFollowListActivity.class);
        ListView list = activity.findViewById(R.id.list_view);
        waitFor(() -> list.getCount() == 1);
        assertEquals("共关注 1 人", text(activity.getWindow().getDecorView(), R.id.count_txt));
        assertEquals("赵敏", text(row(list, 0), R.id.name_txt));

        // Tapping follow_txt on a followed person unfollows, which removes the row and updates the
        // header count.
        row(list, 0).findViewById(R.id.follow_txt).performClick();
        waitFor(() -> list.getCount() == 0);
        assertEquals("共关注 0 人", text(activity.getWindow().getDecorView(), R.id.count_txt));
        // The unfollow succeeds without showing any toast.
        assertTrue(toast() == null);
    }
}
