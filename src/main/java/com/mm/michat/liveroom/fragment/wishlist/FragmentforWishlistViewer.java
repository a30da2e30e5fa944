/*
 * Shows the room's wishes, read-only, in the generic arguments-dialog layout: a title made from
 * the anchor_name argument, a close key, and a text body filled through the shared loadWishes
 * call.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.mm.michat.R;

import java.util.List;

import unnamed.BaseDialogFragment;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;
import unnamed.WishList;

/**
 * The anchor's wish list (anchor_id, anchor_name, room_id) as a viewer sees it: the wished gifts
 * and their counts, loaded as FragmentforWishlistLiver loads them.
 */
public class FragmentforWishlistViewer extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_arguments_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.h7_title)).setText(getString(R.string.h7_fragmentfor_wishlist_viewer, getArguments().getString("anchor_name")));
        TextView content = view.findViewById(R.id.h7_content);
        // Close is wired before the load starts, so the dialog can be dismissed while it waits.
        view.findViewById(R.id.h7_close).setOnClickListener(v -> dismiss());
        FragmentforWishlistLiver.loadWishes(getArguments(), new HttpCallback<List<WishList.WishItem>>() {
            @Override
            public void onSuccess(List<WishList.WishItem> list) {
                StringBuilder text = new StringBuilder();
                for (WishList.WishItem wish : list) {
                    text.append(wish.name).append(" x").append(wish.num).append('\n');
                }
                // An empty list shows a fixed placeholder instead; otherwise trim() drops the
                // newline after the last line.
                content.setText(list.isEmpty() ? "还没有心愿" : text.toString().trim());
            }

            @Override
            public void onFail(int error, String message) {
                // On failure the body keeps its layout text, a toast shows the message, and the
                // dialog stays open.
                ToastUtil2.showToast(message);
            }
        });
    }
}
