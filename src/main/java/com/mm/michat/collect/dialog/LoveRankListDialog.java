/*
 * Builds the dialog from its arguments. The title is formatted with user_name, and anchor_id,
 * room_id and user_id go into one rank-list request. When the reply comes, each DataBean is
 * inflated into its own row view and added to a plain container in reply order, with no list
 * adapter or recycling.
 */
package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.michat.R;
import com.mm.michat.collect.bean.LoveRankListBean;

import unnamed.BaseDialogFragment;
import unnamed.BlindDateHttpApi;
import unnamed.HttpCallback;
import unnamed.ToastUtil2;

/**
 * The love rank of a user (user_id, user_name) in the room (anchor_id, room_id): who sent the user
 * the most gifts there, one row each with rank, avatar, nickname and score.
 */
public class LoveRankListDialog extends BaseDialogFragment {

    @Override
    public int getLayoutId() {
        return R.layout.h7_love_rank_list_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireArguments throws if the dialog was shown without arguments, so callers must set
        // them before showing it; a missing key only gives a null string.
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.h7_title)).setText(getString(R.string.h7_love_rank_list_dialog, args.getString("user_name")));
        view.findViewById(R.id.h7_close).setOnClickListener(v -> dismiss());
        ViewGroup rows = view.findViewById(R.id.h7_love_rank_rows);
        BlindDateHttpApi.getInstance().fetchLoveRankList(args.getString("anchor_id"), args.getString("room_id"), args.getString("user_id"), 0,
                new HttpCallback<LoveRankListBean>() {
                    @Override
                    public void onSuccess(LoveRankListBean page) {
                        // The reply can arrive after the dialog has closed; with no view there is
                        // nowhere to add rows, so it is dropped. A null data list also ends here,
                        // and the container stays empty.
                        if (getView() == null || page.data == null) {
                            return;
                        }
                        for (LoveRankListBean.DataBean data : page.data) {
                            // Each row is inflated with the container as parent but not attached
                            // (false), so the row's layout params come from the container before
                            // addView places it.
                            View row = LayoutInflater.from(rows.getContext()).inflate(R.layout.h7_love_rank_row, rows, false);
                            ((TextView) row.findViewById(R.id.h7_rank)).setText(data.ranking);
                            ((TextView) row.findViewById(R.id.h7_name)).setText(data.nickname);
                            ((TextView) row.findViewById(R.id.h7_score)).setText(data.score);
                            Glide.with(row).load(data.headpho).into((ImageView) row.findViewById(R.id.h7_head));
                            rows.addView(row);
                        }
                    }

                    @Override
                    public void onFail(int error, String message) {
                        // A failure only shows the server's message; the list stays empty and
                        // nothing asks again.
                        ToastUtil2.show(message);
                    }
                });
    }
}
