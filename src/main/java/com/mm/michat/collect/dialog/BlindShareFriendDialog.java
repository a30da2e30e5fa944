/*
 * Fills the dialog's layout with one child list fragment: the layout gives the
 * wlive_share_friend_list container, and a ShareFriendListFragment built with "all" is placed into
 * it.
 */
package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.mm.michat.R;
import com.mm.michat.collect.fragment.ShareFriendListFragment;

import unnamed.BaseDialogFragment;

/**
 * Shares the blind-date room with the user's friends: their list, each with its share button.
 */
public class BlindShareFriendDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.wlive_blind_share_friend_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only on a first creation: after a restore the child fragment manager already holds the
        // restored list fragment, and replacing it again would throw away its state.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.wlive_share_friend_list, ShareFriendListFragment.newInstance("all")).commit();
        }
    }
}
