package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * Tells the anchor which challenge checkpoint (argument checkpoints) they passed.
 */
public class ChallengeSuccessDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_challenge_success_dialog;
    }
}
