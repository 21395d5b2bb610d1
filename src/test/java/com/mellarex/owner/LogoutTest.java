/*
 * Tests the sign-out flow behind the settings screen's exit entry: confirming signs out on the
 * server and on the device, cancelling changes nothing, and a network failure keeps the user
 * signed in.
 */
package com.mellarex.owner;

import com.mellarex.owner.activity.SettingActivity;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.model.SettingModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LogoutTest extends BaseAppTest {

    @Test
    public void logoutConfirmedSignsOutOnServerAndDevice() {
        signInValidated();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();

        // Opens the confirmation dialog, and ok_txt on it confirms.
        click(activity.getWindow().getDecorView(), R.id.exit_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok_txt);
        // The settings screen finishes only after the logout answer.
        waitFor(activity::isFinishing);
        assertFalse(AppInfo.isLogin(activity));

        // the old token is no longer valid on the server
        signInValidated();
        // Puts the same token back locally and calls the model directly; call waits until the
        // listener's code leaves -1, and code 1 is the answer this test expects for the reused
        // token.
        assertEquals(1, BaseAppTest.<String>call(l -> new SettingModel().logout(l)).code);
    }

    @Test
    public void cancelKeepsUserSignedIn() {
        signInValidated();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), R.id.exit_layout);
        // cancel_txt closes the dialog without a request, so the screen stays open and the user
        // stays saved.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.cancel_txt);
        assertFalse(activity.isFinishing());
        assertTrue(AppInfo.isLogin(activity));
    }

    @Test
    public void networkFailureShowsToastAndStaysSignedIn() {
        signInValidated();
        // Overrides the address set by startServer with loopback port 1, where no connection is
        // expected to succeed, so the logout request ends in a network error; stopServer clears it
        // afterwards.
        System.setProperty("owner.server", "http://127.0.0.1:1");
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(activity.getWindow().getDecorView(), R.id.exit_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.ok_txt);
        // Waits for the toast because the failure arrives on the looper after the request.
        waitFor(() -> "网络连接失败".equals(toast()));
        assertFalse(activity.isFinishing());
        assertTrue(AppInfo.isLogin(activity));
    }
}
