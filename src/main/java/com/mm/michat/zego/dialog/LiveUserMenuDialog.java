package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The live-room menu of a viewer: isShowLinkReq and isShowUnreader mark pending link requests and unread messages.
 */
public class LiveUserMenuDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_live_user_menu_dialog;
    }
}
