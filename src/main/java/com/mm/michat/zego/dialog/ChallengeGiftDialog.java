package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * Shows the gifts an anchor challenge box gave.
 */
public class ChallengeGiftDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_challenge_gift_dialog;
    }
}
