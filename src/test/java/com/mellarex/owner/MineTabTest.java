/*
 * Tests the mine tab, the third fragment shown by tab_fifth, together with the login screen it
 * opens. They cover signing in through a text code, gating by user state (signed out, no house,
 * unvalidated, validated), fetching the cleaning helper's id before opening orders, the
 * pull-to-zoom header, cropping of the header background, handling of a stale token, keeping three
 * tabs after recreation, and login input checks. mineTab keeps the activity controller in main so
 * tests can pause, resume or recreate it and read the intents it starts.
 */
package com.mellarex.owner;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellarex.owner.activity.CleaningOrderListActivity;
import com.mellarex.owner.activity.LoginActivity;
import com.mellarex.owner.activity.MainActivity;
import com.mellarex.owner.activity.NoticeListActivity;
import com.mellarex.owner.activity.PerfectUserInfoActivity;
import com.mellarex.owner.activity.SettingActivity;
import com.mellarex.owner.base.AppInfo;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MineTabTest extends BaseAppTest {

    private ActivityController<MainActivity> main;

    /**
     * The mine fragment's view is read only after tab_fifth is clicked to show it.
     */
    private View mineTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().getWindow().getDecorView(), R.id.tab_fifth);
        return main.get().getSupportFragmentManager().getFragments().get(2).getView();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void signInFromMineTab() {
        View root = mineTab();
        assertEquals("未登录", text(root, R.id.name_txt));
        // With no user, tapping the head image opens the login screen.
        click(root, R.id.head_img);
        Intent intent = nextStarted(main.get());
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        View loginRoot = login.getWindow().getDecorView();
        ((EditText) loginRoot.findViewById(R.id.phone_edit)).setText("13800000001");
        // Asks the server for a code; the wait below relies on the answer filling the six-digit
        // code field.
        click(loginRoot, R.id.get_code_txt);
        EditText code = loginRoot.findViewById(R.id.code_edit);
        waitFor(() -> code.getText().length() == 6);
        click(loginRoot, R.id.login_txt);
        waitFor(login::isFinishing);

        // Pausing and resuming makes the tab read the user saved by the finished login.
        main.pause().resume();
        assertEquals("张伟", text(root, R.id.name_txt));
        assertEquals("小区：阳光花园", text(root, R.id.region_txt));
        assertEquals("手机：13800000001", text(root, R.id.phone_txt));
        assertEquals("积分：120", text(root, R.id.integral_txt));
        click(root, R.id.set_img);
        assertEquals(SettingActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
    }

    @Test
    public void gateSignedOutNoHouseUnvalidatedValidated() {
        View root = mineTab();
        click(root, R.id.notice_layout);
        assertEquals(LoginActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());

        // Village id 0 means no house, so the entry opens the info screen with key_type 0; the -1
        // default tells a missing extra apart.
        signIn("token-nohouse", 0, "", 0);
        click(root, R.id.notice_layout);
        Intent intent = nextStarted(main.get());
        assertEquals(PerfectUserInfoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(0, intent.getIntExtra("key_type", -1));

        signIn("token-unvalidated", 10, "阳光花园", 0);
        click(root, R.id.notice_layout);
        // An unvalidated user gets only a toast and no new screen.
        assertNull(nextStarted(main.get()));
        assertEquals(app().getString(R.string.not_validate), toast());

        signInValidated();
        click(root, R.id.notice_layout);
        assertEquals(NoticeListActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
    }

    @Test
    public void dailyCleaningFetchesUncleIdThenOpensOrders() {
        signInValidated();
        View root = mineTab();
        click(root, R.id.daily_cleaning_layout);
        // peek does not consume the intent, so nextStarted can still read it below.
        waitFor(() -> shadowOf(main.get()).peekNextStartedActivity() != null);
        assertEquals(CleaningOrderListActivity.class.getName(), nextStarted(main.get()).getComponent().getClassName());
        // The helper id from the server's answer is saved into the stored user before the order
        // list opens.
        assertEquals("uncle-1", AppInfo.getUserBean(app()).getUncleUserId());
    }

    /**
     * Follows PullZoomScrollView's rule: the move at y=10 records the start, and the move to 110
     * is a 100 px drag, which adds 50.
     */
    @Test
    public void pullingDownAtTheTopEnlargesTheHeaderUntilLetGo() {
        View root = mineTab();
        View header = root.findViewById(R.id.bg_img_layout);
        int height = header.getLayoutParams().height;
        View scroll = root.findViewById(R.id.scroll_view);
        long t = SystemClock.uptimeMillis();
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 10, 0));
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, 110, 0));
        assertEquals(height + 50, header.getLayoutParams().height);
        // Releasing restores the height the header had before the drag.
        scroll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 110, 0));
        assertEquals(height, header.getLayoutParams().height);
    }

    @Test
    @Config(qualifiers = "w411dp")
    public void headerBackgroundIsCroppedToTheHeaderRatio() {
        // Shown at 411dp width, the background should be cropped so its height to width ratio is
        // 330/411, within 0.02.
        ImageView background = mineTab().findViewById(R.id.bg_img);
        Bitmap shown = ((BitmapDrawable) background.getDrawable()).getBitmap();
        assertEquals(330f / 411, (float) shown.getHeight() / shown.getWidth(), 0.02f);
    }

    /**
     * Settles first so every answer has arrived, then drains all started intents; a duplicated
     * login screen would make the list longer than one.
     */
    private List<String> startedOnceAnswered() {
        settle();
        List<String> started = new ArrayList<>();
        for (Intent intent = nextStarted(main.get()); intent != null; intent = nextStarted(main.get())) {
            started.add(intent.getComponent().getClassName());
        }
        return started;
    }

    @Test
    public void staleTokenClearsUserAndOpensLoginOnce() {
        // the home tab's three requests all answer the stale token
        signIn("token-unknown", 10, "阳光花园", 1);
        // Building MainActivity starts the home tab's requests, whose answers bring the stale
        // token.
        View root = mineTab();
        // Exactly one login screen opens despite several failing answers.
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), startedOnceAnswered());
        assertFalse(AppInfo.isLogin(app()));

        // Signed in again because the first round cleared the user.
        signIn("token-unknown", 10, "阳光花园", 1);
        // The cleaning entry's request also meets the stale token and must open login once.
        click(root, R.id.daily_cleaning_layout);
        assertEquals(Collections.singletonList(LoginActivity.class.getName()), startedOnceAnswered());
        assertFalse(AppInfo.isLogin(app()));
    }

    @Test
    public void recreatedMainKeepsItsThreeTabsWithOneShown() {
        mineTab();
        // Recreation restores the fragments; the check below shows they are not added again beside
        // the restored ones.
        main.recreate();
        List<Fragment> tabs = main.get().getSupportFragmentManager().getFragments();
        assertEquals(3, tabs.size());
        click(main.get().getWindow().getDecorView(), R.id.tab_fifth);
        // After the click only the mine tab, index 2, is visible.
        assertEquals(Arrays.asList(false, false, true), Arrays.asList(tabs.get(0).isVisible(), tabs.get(1).isVisible(), tabs.get(2).isVisible()));
    }

    @Test
    public void loginRefusesBadPhoneOrCodeBeforeAnyRequestAndShowsServerError() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = login.getWindow().getDecorView();
        EditText phone = root.findViewById(R.id.phone_edit);
        EditText code = root.findViewById(R.id.code_edit);

        // Seven digits are refused by both buttons with the same toast, before any request.
        phone.setText("1380000");
        click(root, R.id.get_code_txt);
        assertEquals("请输入11位手机号", toast());
        click(root, R.id.login_txt);
        assertEquals("请输入11位手机号", toast());

        phone.setText("13800000001");
        // A valid phone with an empty code is refused locally.
        click(root, R.id.login_txt);
        assertEquals("请输入验证码", toast());

        // A well-formed but wrong code goes to the server, and its error appears as a toast while
        // the screen stays open.
        code.setText("000000");
        click(root, R.id.login_txt);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(login.isFinishing());
        assertFalse(AppInfo.isLogin(login));
    }
}
