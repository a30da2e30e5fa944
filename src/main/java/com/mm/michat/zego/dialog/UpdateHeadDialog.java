package com.mm.michat.zego.dialog;

import android.os.Bundle;
import android.view.View;

/**
 * Asks the user for a new avatar (argument img_beauty is the hint): take a photo or pick one from the album.
 */
public class UpdateHeadDialog extends CenterTipsDialog {

    /** Told whether the user takes a photo, picks one, or cancels the dialog. */
    public interface UpdateHeadListener {
        void onTakePhoto();

        void onOpenPicker();

        void onCancel();
    }

    private UpdateHeadListener listener;

    public void setListener(UpdateHeadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogCancel(boolean cancel) {
        if (listener != null) {
            listener.onCancel();
        }
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        bind(view, "更换头像", args.getString("img_beauty"), "拍照", "从相册选择", () -> {
            if (listener != null) {
                listener.onTakePhoto();
            }
        }, () -> {
            if (listener != null) {
                listener.onOpenPicker();
            }
        });
    }
}
