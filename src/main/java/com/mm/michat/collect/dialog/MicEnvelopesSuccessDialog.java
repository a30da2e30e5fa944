package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;

import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * Shows the mic red envelope amount (argument mic_envelopes) the user received (is_receive) or sent.
 */
public class MicEnvelopesSuccessDialog extends CenterTipsDialog {

    /** Told which button was tapped; the dialog closes either way. */
    public interface ConfirmCallback {
        void onConfirm();
    }

    private ConfirmCallback listener;

    public void setListener(ConfirmCallback listener) {
        this.listener = listener;
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        Runnable confirm = () -> {
            if (listener != null) {
                listener.onConfirm();
            }
        };
        bind(view, args.getBoolean("is_receive") ? "恭喜你获得上麦红包" : "上麦红包已发出", args.getString("mic_envelopes"), "我知道了", null,
                confirm, confirm);
    }
}
