/*
 * Shows the signed-in user's profile on a settings screen and sends each row to an edit screen, a
 * region flow, an avatar picker or logout. The profile is re-read from AppInfo on every resume, so
 * changes made on the screens this one launches appear when the user returns. Setting an avatar is
 * a chain of steps: a dialog choice, a permission check, then a camera or gallery activity, whose
 * result is passed on to CutHeadImageActivity for cropping. Logout goes through the presenter, and
 * logoutSuccess, the view callback for a successful logout, clears the stored user data and closes
 * the screen.
 */
package com.mellarex.owner.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.mellarex.owner.R;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.constant.Constant;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.presenter.SettingPresenter;
import com.mellarex.owner.utils.LogUtil;
import com.mellarex.owner.utils.StringUtil;
import com.mellarex.owner.view.ISettingView;
import com.mellarex.owner.widget.cutHeadImg.CutHeadImageActivity;
import com.mellarex.owner.widget.dialog.CameraDialog;
import com.mellarex.owner.widget.dialog.CommonDialog;
import com.mellarex.owner.widget.glide.GlideCircleTransform;

import java.io.File;

/**
 * @描述 设置界面
 */

public class SettingActivity extends BaseActivity<SettingPresenter, ISettingView> implements ISettingView {

    @BindView(R.id.head_img1)
    ImageView mHeadImg;
    @BindView(R.id.name_txt)
    TextView mNameTxt;
    @BindView(R.id.phone_txt)
    TextView mPhoneTxt;
    @BindView(R.id.region_txt)
    TextView mRegionTxt;
    @BindView(R.id.building_txt)
    TextView mBuildingTxt;
    @BindView(R.id.unit_txt)
    TextView mUnitTxt;
    @BindView(R.id.door_txt)
    TextView mDoorTxt;

    /**
     * Request codes for startActivityForResult. onActivityResult uses them to tell a gallery
     * return (1) from a camera return (2), and 3 marks the crop screen launched from either
     * branch.
     */
    private final int REQUEST_CODE_GALLERY = 1;
    private final int REQUEST_CODE_CAMERA = 2;
    private final int REQUEST_CODE_CLIP = 3;
    /**
     * Request codes for the permission prompts, checked in onRequestPermissionsResult. Any other
     * code is passed to the superclass.
     */
    public static final int PERMISSION_CAMERA = 110;
    public static final int PERMISSION_GALLERY = 111;
    /**
     * File path that shotPhoto picks for the camera to write to. The camera branch of
     * onActivityResult reads it back from here, not from the returned Intent. It is kept in the
     * saved state, so it survives the activity being recreated while the camera is open.
     */
    private String mPath;
    private static final String KEY_PATH = "key_path";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        ButterKnife.bind(this);

        initTitleBar("设置");
        if (savedInstanceState != null) {
            mPath = savedInstanceState.getString(KEY_PATH);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_PATH, mPath);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilding the rows here rather than in onCreate means a name, phone or region changed
        // in a launched screen shows up when the user comes back.
        initUI();
    }

    /**
     * Fills the rows from the stored UserBean. If the bean is missing, the layout is left
     * untouched. Each empty field is skipped, so its view keeps whatever text it already had.
     * Building, unit and door get a unit word appended; for example, building "3" is shown as
     * "3栋".
     */
    private void initUI() {
        UserBean userBean = AppInfo.getUserBean(this);
        if (userBean == null) {
            return;
        }
        if (!StringUtil.isNull(userBean.getAvatar())) {
            // Loads the avatar as a circle. The default head image shows while it loads and also
            // if the load fails.
            Glide.with(this).load(userBean.getAvatar())
                    .transform(new GlideCircleTransform(this))
                    .placeholder(R.mipmap.user_head_default).error(R.mipmap.user_head_default).into(mHeadImg);
        }
        if (!StringUtil.isNull(userBean.getTrueName())) {
            mNameTxt.setText(userBean.getTrueName());
        }
        if (!StringUtil.isNull(userBean.getPhone())) {
            mPhoneTxt.setText(StringUtil.formatPhone(userBean.getPhone()));
        }
        if (!StringUtil.isNull(userBean.getVillageName())) {
            mRegionTxt.setText(userBean.getVillageName());
        }
        if (!StringUtil.isNull(userBean.getBuilding())) {
            mBuildingTxt.setText(userBean.getBuilding() + "栋");
        }
        if (!StringUtil.isNull(userBean.getUnit())) {
            mUnitTxt.setText(userBean.getUnit() + "单元");
        }
        if (!StringUtil.isNull(userBean.getDoor())) {
            mDoorTxt.setText(userBean.getDoor() + "室");
        }
    }

    /**
     * Supplies the presenter class that matches the first generic parameter of BaseActivity.
     */
    @Override
    protected Class<SettingPresenter> getPresenterClass() {
        return SettingPresenter.class;
    }

    @Override
    protected Class<ISettingView> getViewClass() {
        return ISettingView.class;
    }

    // 退出登录成功
    @Override
    public void logoutSuccess() {
        // User data is cleared before finish(), so whatever screen comes next finds no signed-in
        // user.
        AppInfo.clearAllUserInfo(this);
        finish();
        initFinishActivityAnimation();
    }

    // 点击设置头像的对话框点击
    @OnClick(R.id.set_head_layout)
    public void setHeadImg() {
        CameraDialog dialog = new CameraDialog(this);
        dialog.setListener(new CameraDialog.CameraDialogListener() {

            public void onCamera() {
                // Taking a photo needs both camera and storage write permission, because shotPhoto
                // writes the image file under Constant.SDCARD_PATH. If either permission is
                // missing, both are requested together.
                boolean isGrantedCamera = ContextCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
                boolean isGrantedSdCard = ContextCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (isGrantedCamera && isGrantedSdCard) {
                    shotPhoto();
                } else {
                    // The rationale checks only log a message; the permission request below is
                    // made either way.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                            Manifest.permission.CAMERA)) {
                        LogUtil.logD("多次申请相机权限========================================================");
                    }
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogUtil.logD("多次申请sdcard权限========================================================");
                    }
                    // The order of this array fixes the order of grantResults in the callback:
                    // index 0 is camera and index 1 is storage.
                    ActivityCompat.requestPermissions(SettingActivity.this,
                            new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            PERMISSION_CAMERA);
                }
            }

            public void onGallery() {
                // The gallery needs only storage access, so just that one permission is checked
                // and requested.
                boolean isGranted = ContextCompat.checkSelfPermission(SettingActivity.this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (isGranted) {
                    gallery();
                } else {
                    if (ActivityCompat.shouldShowRequestPermissionRationale(SettingActivity.this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        LogUtil.logD("多次申请sdcard权限");
                    }
                    ActivityCompat.requestPermissions(SettingActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_GALLERY);
                }
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == PERMISSION_CAMERA) {
            // Both entries must be granted, matching the two permissions requested in onCamera. If
            // either is denied, the no-permission toast is shown instead of opening the camera.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                shotPhoto();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else if (requestCode == PERMISSION_GALLERY) {
            // A single storage grant is enough to open the gallery. A denial, or an empty result
            // from a cancelled prompt, shows the toast.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                gallery();
            } else {
                showToast(getString(R.string.no_permission));
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void shotPhoto() {
        // The directory is created first so the camera app has a place to write the file.
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The millisecond timestamp gives each shot its own name, such as
        // SDCARD_PATH/<millis>.jpg, so an earlier photo is not overwritten.
        mPath = Constant.SDCARD_PATH + "/" + System.currentTimeMillis() + ".jpg";
        File file = new File(mPath);
        Uri imgUri = Uri.fromFile(file);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);// 打开相机的Intent
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imgUri);// 这句作用是如果没有这句，生成的图片会是缩略图
        startActivityForResult(intent, REQUEST_CODE_CAMERA);
    }

    private void gallery() {
        Intent intent = new Intent();
        intent.setType("image/*");// 开启Pictures画面Type设定为image
        intent.setAction(Intent.ACTION_GET_CONTENT);// 使用Intent.ACTION_GET_CONTENT这个Action
        startActivityForResult(intent, REQUEST_CODE_GALLERY);// 取得相片后返回到本画面
    }

    // 处理相册和相机返回的结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any other request code, or a result other than RESULT_OK such as a cancelled pick, falls
        // through with no action.
        super.onActivityResult(requestCode, resultCode, data);
        // 如果是直接从相册获取
        if (requestCode == REQUEST_CODE_GALLERY && resultCode == RESULT_OK) {
            // The gallery returns a content URI in data, which is passed on as a string.
            // TYPE_GALLERY tells the crop screen to treat the value as a URI.
            Intent intent = new Intent(this, CutHeadImageActivity.class);
            intent.putExtra(CutHeadImageActivity.TYPE_KEY, CutHeadImageActivity.TYPE_GALLERY);
            intent.putExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY, data.getData().toString());
            startActivityForResult(intent, REQUEST_CODE_CLIP);
        } else if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK) {
            // 用相机返回的照片去调用剪切,在剪切过后去调用上传
            Intent intent = new Intent(this, CutHeadImageActivity.class);
            intent.putExtra(CutHeadImageActivity.TYPE_KEY, CutHeadImageActivity.TYPE_CAMERA);
            // The camera wrote to the file chosen in shotPhoto, so that saved path is sent, with
            // TYPE_CAMERA marking it as a file path.
            intent.putExtra(CutHeadImageActivity.CHOICE_ICON_URI_KEY, mPath);
            startActivityForResult(intent, REQUEST_CODE_CLIP);
        }
    }

    // 点击修改姓名
    @OnClick(R.id.set_name_layout)
    public void setName() {
        Intent intent = new Intent(this, SetNameActivity.class);
        startActivity(intent);
    }

    // 点击修改手机号
    @OnClick(R.id.set_phone_layout)
    public void setPhone() {
        Intent intent = new Intent(this, SetPhoneActivity.class);
        startActivity(intent);
    }

    // 未绑定小区时先完善资料，否则进入小区列表
    @OnClick({R.id.set_region_layout, R.id.building_layout, R.id.unit_layout, R.id.door_layout})
    public void setRegion() {
        // The region, building, unit and door rows all land here. Without a bound village the user
        // is sent to PerfectUserInfoActivity with key_type 0; otherwise they go to the region
        // list.
        if (!AppInfo.hasVillage(this)) {
            Intent intent = new Intent(this, PerfectUserInfoActivity.class);
            intent.putExtra("key_type", 0);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, RegionListActivity.class);
            startActivity(intent);
        }
    }

    // 关于点击事件
    @OnClick(R.id.about_layout)
    public void about() {
        Intent intent = new Intent(this, AboutActivity.class);
        startActivity(intent);
    }

    // 退出登录
    @OnClick(R.id.exit_layout)
    public void exit() {
        // Logout asks for confirmation first. Cancel does nothing, and OK asks the presenter to
        // log out.
        CommonDialog dialog = new CommonDialog(this);
        dialog.setContent("确认退出登录？");
        dialog.setListener(new CommonDialog.ClickListener() {
            public void onCancel() {

            }

            public void onOk() {
                mPresenter.logout();
            }
        });
        dialog.show();
    }
}
