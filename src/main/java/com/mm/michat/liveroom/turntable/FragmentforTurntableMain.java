package com.mm.michat.liveroom.turntable;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ArgumentsDialog;

/**
 * The lucky turntable of the room (anchor_id, room_id).
 */
public class FragmentforTurntableMain extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_fragmentfor_turntable_main;
    }
}
