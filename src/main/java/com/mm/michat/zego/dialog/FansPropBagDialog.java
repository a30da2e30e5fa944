package com.mm.michat.zego.dialog;

import com.mm.michat.R;

/**
 * Shows the gift (gift_img, gift_count, gift_name) a fans prop bag gave.
 */
public class FansPropBagDialog extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_fans_prop_bag_dialog;
    }
}
