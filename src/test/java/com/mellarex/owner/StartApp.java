package com.mellarex.owner;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellarex.owner.activity.MainActivity;
import com.mellarex.owner.model.LoginModel;
import com.mellarex.owner.model.SetPhoneModel;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * README's start command: starts the stand-in server, launches MainActivity under Robolectric with
 * owner.server pointing at it, prints the texts the first screen shows and saves
 * target/screenshot.png. With -Downer.mobile=PHONE (a seeded user's, such as 13800000001) it first
 * signs in as that user through the app's own verification-code login. Not part of the test suite
 * (its name matches no test pattern).
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends BaseAppTest {

    @Test
    public void start() throws Exception {
        String mobile = System.getProperty("owner.mobile");
        if (mobile != null) {
            String code = BaseAppTest.<String>call(l -> new SetPhoneModel().sendVerifyCode(mobile, l)).value;
            BaseAppTest.<String>call(l -> new LoginModel().login(app(), mobile, code, l));
        }
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> true);
        Thread.sleep(1000);
        waitFor(() -> true);
        View root = activity.getWindow().getDecorView();
        System.out.println("== texts on the first screen ==");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screenshot.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: target/screenshot.png ==");
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
