/*
 * Confirmation dialog with a message that can be set. Each click closes it, then ok calls onOk and
 * the other button calls onCancel.
 */
package com.mellarex.owner.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.mellarex.owner.R;

/**
 * @描述 确认对话框：内容、取消、确定
 */
public class CommonDialog extends Dialog implements View.OnClickListener {

    private ClickListener mListener;

    public CommonDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_common);
        findViewById(R.id.cancel_txt).setOnClickListener(this);
        findViewById(R.id.ok_txt).setOnClickListener(this);
    }

    /**
     * The layout is set in the constructor, so this works before or after show.
     */
    public void setContent(String content) {
        ((TextView) findViewById(R.id.content_txt)).setText(content);
    }

    public void setListener(ClickListener listener) {
        mListener = listener;
    }

    /**
     * Closing the dialog with the back key does not come through here, so onCancel is not called
     * then.
     */
    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.ok_txt) {
            mListener.onOk();
        } else {
            mListener.onCancel();
        }
    }

    public interface ClickListener {
        void onCancel();

        void onOk();
    }
}
