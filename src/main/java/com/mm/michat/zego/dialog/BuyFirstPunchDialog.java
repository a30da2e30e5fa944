package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * The first-top-up offer of the live room: the gifts it gives.
 */
public class BuyFirstPunchDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_buy_first_punch_dialog;
    }
}
