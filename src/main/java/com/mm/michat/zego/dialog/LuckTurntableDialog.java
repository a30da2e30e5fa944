package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The lucky turntable page (web_url) of the room (anchor_id, room_id).
 */
public class LuckTurntableDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_luck_turntable_dialog;
    }
}
