package com.mm.michat.liveroom.dialog;

import com.mm.michat.R;
import com.mm.michat.zego.dialog.ArgumentsDialog;

/**
 * The PK ranks of the room (anchor_id, room_id), opened at page pageIndex.
 */
public class FragmentforPkRankList extends ArgumentsDialog {

    @Override
    protected int getTitleId() {
        return R.string.h7_fragmentfor_pk_rank_list;
    }
}
