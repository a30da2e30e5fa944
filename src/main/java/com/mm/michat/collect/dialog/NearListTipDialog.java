package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;

import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * Asks for the location permission that the nearby lists need.
 */
public class NearListTipDialog extends CenterTipsDialog {

    /** Told which button was tapped; the dialog closes either way. */
    public interface TipListener {
        void onConfirm();

        void onCancel();
    }

    private TipListener listener;

    public void setListener(TipListener listener) {
        this.listener = listener;
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        bind(view, "开启定位", "开启定位后，可以为你推荐附近的人", "去开启", "取消", () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        }, () -> {
            if (listener != null) {
                listener.onCancel();
            }
        });
    }
}
