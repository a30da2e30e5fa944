package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The anchor's live label (label) for the room (anchor_id, room_id).
 */
public class LiveLabelDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_live_label_dialog;
    }
}
