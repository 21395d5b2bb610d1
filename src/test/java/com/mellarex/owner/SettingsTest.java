/*
 * Runs the settings screen and the screens it opens under Robolectric: name, phone, house,
 * profile, about and avatar. Each row click is followed through the intent it started to a newly
 * built activity. After that activity finishes, the settings controller is paused and resumed, and
 * the screen then shows the stored user data. Avatar tests return a picture through activity
 * results, from a registered content stream for the gallery or from a JPEG written to the camera's
 * output path. They then check that the crop screen saves a file that is recorded as the user's
 * avatar.
 */
package com.mellarex.owner;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.mellarex.owner.activity.AboutActivity;
import com.mellarex.owner.activity.PerfectUserInfoActivity;
import com.mellarex.owner.activity.RegionListActivity;
import com.mellarex.owner.activity.SetNameActivity;
import com.mellarex.owner.activity.SetPhoneActivity;
import com.mellarex.owner.activity.SettingActivity;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.widget.cutHeadImg.CutHeadImageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Base64;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends BaseAppTest {

    // a 2x1 PNG
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAIAAAABCAYAAAD0In+KAAAADklEQVR4nGP4z8AAQv8BD/kD/YURmXYAAAAASUVORK5CYII=");

    /**
     * The controller is kept so tests can pause, resume, save state for and destroy the same
     * settings instance, or replace it.
     */
    private ActivityController<SettingActivity> settings;

    private View openSettings() {
        settings = Robolectric.buildActivity(SettingActivity.class).setup();
        return settings.get().getWindow().getDecorView();
    }

    /**
     * Clicks a settings row and checks that the started intent targets the expected class. It then
     * builds that activity from the same intent, so any extras carry over.
     */
    private <A extends Activity> A open(int rowId, Class<A> type) {
        click(settings.get().getWindow().getDecorView(), rowId);
        Intent intent = nextStarted(settings.get());
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void changeName() {
        signInValidated();
        View root = openSettings();
        SetNameActivity setName = open(R.id.set_name_layout, SetNameActivity.class);
        View nameRoot = setName.getWindow().getDecorView();
        assertEquals("张伟", text(nameRoot, R.id.name_edit));
        ((EditText) nameRoot.findViewById(R.id.name_edit)).setText("张大伟");
        click(nameRoot, R.id.save_txt);
        waitFor(setName::isFinishing);
        // Settings is paused and resumed before its name row is read again, so the check sees the
        // name after the edit was saved.
        settings.pause().resume();
        assertEquals("张大伟", text(root, R.id.name_txt));
    }

    @Test
    public void changePhone() {
        signInValidated();
        View root = openSettings();
        SetPhoneActivity setPhone = open(R.id.set_phone_layout, SetPhoneActivity.class);
        View phoneRoot = setPhone.getWindow().getDecorView();
        ((EditText) phoneRoot.findViewById(R.id.phone_edit)).setText("13900000009");
        click(phoneRoot, R.id.get_code_txt);
        // Submit is clicked only once code_edit holds a six-character code after the request.
        waitFor(() -> text(phoneRoot, R.id.code_edit).length() == 6);
        click(phoneRoot, R.id.submit_txt);
        waitFor(setPhone::isFinishing);
        settings.pause().resume();
        // The phone is shown masked: the first three and last four digits of 13900000009, with
        // four asterisks between them.
        assertEquals("139****0009", text(root, R.id.phone_txt));
    }

    @Test
    public void nameAndPhoneRulesRefuseBeforeAnyRequest() {
        signInValidated();
        // Every refusal below arrives as a toast: a one-space name, a 10-digit phone, a submit
        // with no code, and a wrong code. The stored phone is still 13800000001 at the end.
        View nameRoot = Robolectric.buildActivity(SetNameActivity.class).setup().get().getWindow().getDecorView();
        ((EditText) nameRoot.findViewById(R.id.name_edit)).setText(" ");
        click(nameRoot, R.id.save_txt);
        assertEquals("请输入姓名", toast());

        SetPhoneActivity setPhone = Robolectric.buildActivity(SetPhoneActivity.class).setup().get();
        View phoneRoot = setPhone.getWindow().getDecorView();
        ((EditText) phoneRoot.findViewById(R.id.phone_edit)).setText("1390000000");
        click(phoneRoot, R.id.get_code_txt);
        assertEquals("请输入11位手机号", toast());
        ((EditText) phoneRoot.findViewById(R.id.phone_edit)).setText("13900000009");
        click(phoneRoot, R.id.submit_txt);
        assertEquals("请输入验证码", toast());
        ((EditText) phoneRoot.findViewById(R.id.code_edit)).setText("111111");
        click(phoneRoot, R.id.submit_txt);
        // The wrong-code toast arrives later than the click, so the test waits for it instead of
        // reading it at once.
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(setPhone.isFinishing());
        assertEquals("13800000001", AppInfo.getUserBean(app()).getPhone());
    }

    @Test
    public void switchHouse() {
        signInValidated();
        View root = openSettings();
        RegionListActivity regions = open(R.id.door_layout, RegionListActivity.class);
        ListView list = regions.findViewById(R.id.list_view);
        // There are two houses. Picking the second, which is shown as not validated, closes the
        // list. Settings then shows its region and building, and the app's validated flag becomes
        // false.
        waitFor(() -> list.getCount() == 2);
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("翠湖苑", text(row, R.id.region_txt));
        assertEquals("未认证", text(row, R.id.validate_txt));
        list.performItemClick(row, 1, 1);
        waitFor(regions::isFinishing);
        settings.pause().resume();
        assertEquals("翠湖苑", text(root, R.id.region_txt));
        assertEquals("1栋", text(root, R.id.building_txt));
        assertFalse(AppInfo.isValidate(app()));
    }

    @Test
    public void regionRowsWithoutHouseCompleteInfoFirst() {
        // This sign-in has an empty region and zeros, so the region row opens the complete-profile
        // screen.
        signIn("token-nohouse", 0, "", 0);
        openSettings();
        PerfectUserInfoActivity perfect = open(R.id.set_region_layout, PerfectUserInfoActivity.class);
        assertEquals("完善资料", text(perfect.getWindow().getDecorView(), R.id.title_txt));
    }

    @Test
    public void avatarFromGalleryIsCroppedAndShown() {
        signInValidated();
        openSettings();
        // Granting storage access up front lets the gallery choice start its pick intent straight
        // away.
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.get().getWindow().getDecorView(), R.id.set_head_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.gallery_txt);
        Intent pick = nextStarted(settings.get());
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());

        Uri uri = Uri.parse("content://media/external/images/1");
        // The picked URI is answered with the PNG bytes through the shadow content resolver, so
        // the crop screen can read it.
        shadowOf(app().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(PNG));
        shadowOf(settings.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
        Intent crop = nextStarted(settings.get());
        assertEquals(CutHeadImageActivity.TYPE_GALLERY, crop.getIntExtra(CutHeadImageActivity.TYPE_KEY, 0));

        CutHeadImageActivity cut = Robolectric.buildActivity(CutHeadImageActivity.class, crop).setup().get();
        click(cut.getWindow().getDecorView(), R.id.ok_txt);
        assertTrue(cut.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        // The crop screen saves a .jpg file, which exists on disk, and its path becomes the user's
        // avatar.
        File avatar = new File(AppInfo.getUserBean(app()).getAvatar());
        assertTrue(avatar.getPath().endsWith(".jpg") && avatar.exists());

        // The crop result is returned with no data, and the avatar is shown after settings
        // resumes.
        shadowOf(settings.get()).receiveResult(crop, Activity.RESULT_OK, null);
        settings.pause().resume();
        ImageView head = settings.get().findViewById(R.id.head_img1);
        // a picture that Glide cross-fades to from the placeholder is the transition's last layer
        waitFor(() -> {
            Drawable shown = head.getDrawable();
            // Either the drawable itself or the last layer of a transition counts as a loaded
            // picture.
            return (shown instanceof TransitionDrawable ? ((TransitionDrawable) shown).getDrawable(1) : shown) instanceof GlideDrawable;
        });
    }

    @Test
    public void cameraPhotoIsCroppedToCentredSquare() throws Exception {
        signInValidated();
        openSettings();
        shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(settings.get().getWindow().getDecorView(), R.id.set_head_layout);
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.camera_txt);
        Intent shot = nextStarted(settings.get());
        Uri output = shot.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // A 240x360 JPEG is written at the path the capture intent names for its output.
        try (FileOutputStream out = new FileOutputStream(output.getPath())) {
            Bitmap.createBitmap(240, 360, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the system recreates the settings screen while the camera is open
        Bundle state = new Bundle();
        // The settings screen is torn down and rebuilt from saved state while the camera is out,
        // so the new instance must still pass the same output path to the crop screen.
        settings.pause().stop().saveInstanceState(state).destroy();
        settings = Robolectric.buildActivity(SettingActivity.class).setup(state);
        shadowOf(settings.get()).receiveResult(shot, Activity.RESULT_OK, null);
        Intent crop = nextStarted(settings.get());
        assertEquals(output.getPath(), crop.getStringExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY));
        assertEquals(CutHeadImageActivity.TYPE_CAMERA, crop.getIntExtra(CutHeadImageActivity.TYPE_KEY, 0));

        CutHeadImageActivity cut = Robolectric.buildActivity(CutHeadImageActivity.class, crop).setup().get();
        click(cut.getWindow().getDecorView(), R.id.ok_txt);
        Bitmap saved = BitmapFactory.decodeFile(AppInfo.getUserBean(app()).getAvatar());
        // From a 240x360 input the saved avatar has equal width and height.
        assertEquals(saved.getWidth(), saved.getHeight());
    }

    @Test
    public void permissionResultsOpenCameraOrGalleryOrRefuse() {
        signInValidated();
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        int granted = PackageManager.PERMISSION_GRANTED;
        int denied = PackageManager.PERMISSION_DENIED;

        // The camera needs every result granted: one denial gives the no_permission toast and
        // starts nothing, while two grants start ACTION_IMAGE_CAPTURE.
        activity.onRequestPermissionsResult(SettingActivity.PERMISSION_CAMERA, new String[2], new int[]{granted, denied});
        assertEquals(app().getString(R.string.no_permission), toast());
        assertNull(nextStarted(activity));
        activity.onRequestPermissionsResult(SettingActivity.PERMISSION_CAMERA, new String[2], new int[]{granted, granted});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, nextStarted(activity).getAction());

        // Empty result arrays for the gallery start nothing, while one granted result starts
        // ACTION_GET_CONTENT.
        activity.onRequestPermissionsResult(SettingActivity.PERMISSION_GALLERY, new String[0], new int[0]);
        assertNull(nextStarted(activity));
        activity.onRequestPermissionsResult(SettingActivity.PERMISSION_GALLERY, new String[1], new int[]{granted});
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted(activity).getAction());
    }

    @Test
    public void aboutShowsVersion() {
        signInValidated();
        openSettings();
        AboutActivity about = open(R.id.about_layout, AboutActivity.class);
        // The About screen, opened from its row, shows the version text.
        assertEquals("版本 1.0", text(about.getWindow().getDecorView(), R.id.version_txt));
    }
}
