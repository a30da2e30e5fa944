package com.mm.michat.collect.dialog;

import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * The centred common dialog: CenterTipsDialog told through its own listener (sure or cancel).
 */
public class CenterCommonDialog extends CenterTipsDialog {

    /** Told which button was tapped; the dialog closes either way. */
    public interface CenterCommonListener {
        void onSure();

        void onCancel();
    }

    public void setListener(final CenterCommonListener listener) {
        setListener(new OnTipsClickListener() {
            @Override
            public void onConfirm() {
                listener.onSure();
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }
}
