package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * Tells the user their level went up (data, the upgrade).
 */
public class UserUpgradeDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_user_upgrade_dialog;
    }
}
