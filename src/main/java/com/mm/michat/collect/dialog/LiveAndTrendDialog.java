package com.mm.michat.collect.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mm.michat.R;

/**
 * A two-way chooser at the bottom of the screen (e.g. publish a trend or a video, open a live or
 * a dating room): a left and a right choice and a close button. The listener is told which was
 * tapped and closes the dialog itself.
 */
public class LiveAndTrendDialog extends Dialog {

    /** Which part of the chooser was tapped. */
    public enum ENUM_CLICK_TYPE {
        LEFT, Right, CLOSE
    }

    /** Told the tapped part. */
    public interface OnDialogClickListener {
        void onClick(Dialog dialog, ENUM_CLICK_TYPE clickType);
    }

    private final OnDialogClickListener listener;
    private String leftText;
    private String rightText;

    public LiveAndTrendDialog(Context context, OnDialogClickListener listener) {
        super(context, R.style.BottomDialogEx);
        this.listener = listener;
    }

    public LiveAndTrendDialog setLeftText(String leftText) {
        this.leftText = leftText;
        return this;
    }

    public LiveAndTrendDialog setRightText(String rightText) {
        this.rightText = rightText;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.h7c_live_and_trend_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
        TextView left = findViewById(R.id.h7c_left);
        TextView right = findViewById(R.id.h7c_right);
        left.setText(leftText);
        right.setText(rightText);
        left.setOnClickListener(v -> listener.onClick(this, ENUM_CLICK_TYPE.LEFT));
        right.setOnClickListener(v -> listener.onClick(this, ENUM_CLICK_TYPE.Right));
        findViewById(R.id.h7c_close).setOnClickListener(v -> listener.onClick(this, ENUM_CLICK_TYPE.CLOSE));
    }
}
