package com.mellarex.owner;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseApplication;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in server in-process on a free port for each test and points owner.server at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class BaseAppTest {

    protected StandInServer server;

    @Before
    public void startServer() throws Exception {
        server = new StandInServer(0);
        server.start();
        System.setProperty("owner.server", "http://127.0.0.1:" + server.getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("owner.server");
    }

    protected static BaseApplication app() {
        return (BaseApplication) RuntimeEnvironment.getApplication();
    }

    /** Signs in as a seeded user of stubs/server-data.json, as a finished login leaves AppInfo. */
    protected static UserBean signIn(String token, int villageId, String village, int validate) {
        UserBean bean = new UserBean();
        bean.setAccessToken(token);
        bean.setTrueName("张伟");
        bean.setPhone("13800000001");
        bean.setVillageId(villageId);
        bean.setVillageName(village);
        bean.setIsValidate(validate);
        AppInfo.saveUserBean(app(), bean);
        return bean;
    }

    protected static UserBean signInValidated() {
        return signIn("token-validated", 10, "阳光花园", 1);
    }

    /**
     * Runs the main looper one task at a time until the condition holds, while the server answers on
     * its threads, so the condition is seen as soon as one answer makes it hold.
     */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (!shadowOf(Looper.getMainLooper()).isIdle()) {
                shadowOf(Looper.getMainLooper()).runOneTask();
                continue;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Runs the main looper for a second, so every answer that the local server sends by then is delivered. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** Makes a model call as a presenter does and waits for its answer. */
    protected static <T> Listener<T> call(java.util.function.Consumer<Listener<T>> request) {
        Listener<T> listener = new Listener<>();
        request.accept(listener);
        waitFor(() -> listener.code != -1);
        return listener;
    }

    protected static void click(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
