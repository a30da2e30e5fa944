package com.mm.michat.chat.ui.dialog;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ArgumentsDialog;

/**
 * The speed-dating offer of the live room.
 */
public class SpeedDatingDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_speed_dating_dialog;
    }
}
