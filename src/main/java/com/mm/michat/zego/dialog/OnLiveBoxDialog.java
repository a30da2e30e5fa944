package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The online treasure chest (chest_id) and the time watched (box_time).
 */
public class OnLiveBoxDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_on_live_box_dialog;
    }
}
