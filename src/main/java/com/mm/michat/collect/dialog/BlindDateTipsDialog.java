package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.CenterTipsDialog;

/**
 * The blind-date video tips dialog: CenterTipsDialog with a subtitle, its cancel button always shown.
 */
public class BlindDateTipsDialog extends CenterTipsDialog {

    public static final String KEY_SUBTITLE = KEY_CONTENT;

    /** Told which button was tapped; the dialog closes either way. */
    public interface BlindDateTipsListener {
        void onSure();

        void onCancel();
    }

    public void setListener(final BlindDateTipsListener listener) {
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

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.h7_cancel).setVisibility(View.VISIBLE);
    }
}
