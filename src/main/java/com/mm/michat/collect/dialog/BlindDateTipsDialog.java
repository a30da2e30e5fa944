package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.michat.R;

/**
 * The blind-date video tips dialog: the centred common dialog with a subtitle, its cancel button always shown.
 */
public class BlindDateTipsDialog extends CenterCommonDialog {

    public static final String KEY_SUBTITLE = KEY_CONTENT;

    /** Told which button was tapped; the dialog closes either way. */
    public interface BlindDateTipsListener extends CenterCommonListener {
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.h7_cancel).setVisibility(View.VISIBLE);
    }
}
