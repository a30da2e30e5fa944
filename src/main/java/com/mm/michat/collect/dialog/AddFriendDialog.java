package com.mm.michat.collect.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.mm.michat.R;

import unnamed.BaseDialogFragment;

/**
 * Offers the two guests on a dating room's seats to become friends: their pictures and names
 * (arguments man_head, man_name, woman_head, woman_name), and a button that goes on to the gift
 * that makes the friendship.
 */
public class AddFriendDialog extends BaseDialogFragment {

    /** Told when the user goes on. */
    public interface SureListener {
        void onSure(AddFriendDialog addFriendDialog);
    }

    private SureListener listener;

    public void setListener(SureListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.h9_add_friend_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        Glide.with(this).load(args.getString("man_head")).into((ImageView) view.findViewById(R.id.h9_man_head));
        Glide.with(this).load(args.getString("woman_head")).into((ImageView) view.findViewById(R.id.h9_woman_head));
        ((TextView) view.findViewById(R.id.h9_man_name)).setText(args.getString("man_name"));
        ((TextView) view.findViewById(R.id.h9_woman_name)).setText(args.getString("woman_name"));
        view.findViewById(R.id.h9_sure).setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onSure(this);
            }
        });
    }
}
