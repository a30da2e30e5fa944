package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;


/**
 * The blind-date video tips dialog: the centred common dialog with a subtitle, its cancel button always shown.
 */
public class BlindDateTipsDialog extends CenterCommonDialog {

    public static final String KEY_SUBTITLE = KEY_CONTENT;

    /** Told which button was tapped; the dialog closes either way. */
    public interface BlindDateTipsListener extends CenterCommonListener {
    }

    @Override
    protected void showTexts(View view, Bundle args) {
        args.putBoolean(KEY_SHOW_CANCEL, true);
        super.showTexts(view, args);
    }
}
