package com.mm.michat.liveroom.fragment.wishlist;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ArgumentsDialog;

/**
 * The anchor's wish list (anchor_id, anchor_name, room_id) as a viewer sees it.
 */
public class FragmentforWishlistViewer extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_fragmentfor_wishlist_viewer;
    }
}
