/*
 * Dialog for picking an avatar source. Each click closes the dialog first. Camera and gallery then
 * call the listener, and cancel calls nothing.
 */
package com.mellarex.owner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.mellarex.owner.R;

/**
 * @描述 选择头像：拍照、相册、取消
 */
public class CameraDialog extends Dialog implements View.OnClickListener {

    /**
     * Set with setListener before the dialog is shown; only the camera and gallery buttons call
     * it.
     */
    private CameraDialogListener mListener;

    public CameraDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_camera);
        findViewById(R.id.camera_txt).setOnClickListener(this);
        findViewById(R.id.gallery_txt).setOnClickListener(this);
        findViewById(R.id.cancel_txt).setOnClickListener(this);
    }

    public void setListener(CameraDialogListener listener) {
        mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing first means the dialog is already closed when the listener opens the camera
        // or the gallery.
        dismiss();
        if (v.getId() == R.id.camera_txt) {
            mListener.onCamera();
        } else if (v.getId() == R.id.gallery_txt) {
            mListener.onGallery();
        }
    }

    public interface CameraDialogListener {
        void onCamera();

        void onGallery();
    }
}
