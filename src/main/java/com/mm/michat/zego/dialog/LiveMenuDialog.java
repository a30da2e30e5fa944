package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The live-room menu; isAnchor tells whether the user is the anchor.
 */
public class LiveMenuDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_live_menu_dialog;
    }
}
