/*
 * Shows a picture the user chose for an avatar. On confirm, it saves the largest centered square
 * as a JPEG and stores that file's path as the user's avatar. onCreate reads the bitmap from a
 * file path or a content URI, depending on the type extra, and closes with a toast if it cannot
 * decode it. ok crops, writes and saves the user, then returns RESULT_OK; cancel only closes the
 * screen.
 */
package com.mellarex.owner.widget.cutHeadImg;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mellarex.owner.R;
import com.mellarex.owner.base.AppInfo;
import com.mellarex.owner.base.BaseActivity;
import com.mellarex.owner.base.BasePresenter;
import com.mellarex.owner.constant.Constant;
import com.mellarex.owner.model.bean.UserBean;
import com.mellarex.owner.view.IBaseView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * @描述 裁剪头像：显示选中的图片，确定后取中间最大的正方形保存为头像
 */
public class CutHeadImageActivity extends BaseActivity<BasePresenter, IBaseView> implements IBaseView {

    /**
     * Intent extra keys. TYPE_KEY decides how the string under CHOICE_ICON_URI_KEY is read.
     */
    public static final String TYPE_KEY = "type_key";
    public static final String CHOICE_ICON_URI_KEY = "choice_icon_uri_key";
    // 图片来自相册，值为content uri
    public static final int TYPE_GALLERY = 1;
    // 图片来自相机，值为文件路径
    public static final int TYPE_CAMERA = 2;

    @BindView(R.id.cut_img)
    ImageView mCutImg;

    /**
     * The full decoded picture, which ok crops from.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cut_head_image);
        ButterKnife.bind(this);
        initTitleBar("裁剪头像");

        String value = getIntent().getStringExtra(CHOICE_ICON_URI_KEY);
        // If the type extra is missing, the value is treated as a gallery content URI.
        if (getIntent().getIntExtra(TYPE_KEY, TYPE_GALLERY) == TYPE_CAMERA) {
            mBitmap = BitmapFactory.decodeFile(value);
        } else {
            // try-with-resources closes the stream after decoding.
            try (InputStream in = getContentResolver().openInputStream(Uri.parse(value))) {
                mBitmap = BitmapFactory.decodeStream(in);
            } catch (IOException e) {
                // A read failure is handled like an image that cannot be decoded, through the null
                // check below.
                mBitmap = null;
            }
        }
        // Both decode calls return null for unreadable or non-image data, so the screen closes
        // before mBitmap is used.
        if (mBitmap == null) {
            showToast("图片读取失败");
            finish();
            return;
        }
        mCutImg.setImageBitmap(mBitmap);
    }

    @OnClick(R.id.ok_txt)
    public void ok() {
        // For example, a 1200×800 image gives size 800 and offsets 200 and 0, which takes the
        // middle 800×800 square.
        int size = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap head = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - size) / 2, (mBitmap.getHeight() - size) / 2, size, size);
        File dir = new File(Constant.SDCARD_PATH);
        if (!dir.exists()) {
            // This creates the folder and any missing parent folders before the file is written.
            dir.mkdirs();
        }
        // The time in the name gives each saved avatar its own file.
        File file = new File(dir, "head_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 out of 100.
            head.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            showToast("头像保存失败");
            // If the write fails, the user data stays as it was and the screen stays open.
            return;
        }
        UserBean userBean = AppInfo.getUserBean(this);
        // The avatar is stored as an absolute local file path.
        userBean.setAvatar(file.getAbsolutePath());
        AppInfo.saveUserBean(this, userBean);
        // RESULT_OK tells the calling screen that a new avatar was saved.
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.cancel_txt)
    public void cancel() {
        finish();
    }

    /**
     * This screen makes no requests, so it uses the plain base presenter and view types.
     */
    @Override
    protected Class<BasePresenter> getPresenterClass() {
        return BasePresenter.class;
    }

    @Override
    protected Class<IBaseView> getViewClass() {
        return IBaseView.class;
    }
}
